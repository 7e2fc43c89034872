package com.lordatro.changerpro;

import com.google.android.gms.ads.AdListener;

/**
 * Loads the next interstitial once the shown one is closed.
 */
class CropAdListener extends AdListener {
    final Act_Crop cropActivity;

    CropAdListener(Act_Crop cropActivity) {
        this.cropActivity = cropActivity;
    }

    @Override
    public void onAdClosed() {
        // An interstitial is shown only once, so each close loads a new one.
        cropActivity.loadInterstitialAd();
    }
}
