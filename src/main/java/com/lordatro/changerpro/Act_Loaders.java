package com.lordatro.changerpro;

import android.app.Activity;

// SKELETON
public class Act_Loaders extends Activity {
    com.facebook.ads.ab interstitialAd;
}
