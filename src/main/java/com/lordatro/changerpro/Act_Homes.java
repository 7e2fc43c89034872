package com.lordatro.changerpro;

import android.app.Activity;

import com.facebook.ads.NativeAd;

// SKELETON
public class Act_Homes extends Activity {
    NativeAd nativeAd;

    void populateNativeAd(NativeAd ad) {
    }

    void pickImage() {
    }
}
