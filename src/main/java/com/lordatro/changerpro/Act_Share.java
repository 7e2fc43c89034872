package com.lordatro.changerpro;

import android.app.Activity;

import com.facebook.ads.NativeAd;

// SKELETON
public class Act_Share extends Activity {
    NativeAd nativeAd;

    void populateNativeAd(NativeAd ad) {
    }

    public static String decrypt(String text) {
        return text;
    }
}
