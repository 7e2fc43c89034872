package com.lordatro.changerpro;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

/**
 * Ad callback for the home screen; only onAdLoaded acts.
 */
class HomesAdListener implements NativeAdListener {
    final Act_Homes homesActivity;

    HomesAdListener(Act_Homes homesActivity) {
        this.homesActivity = homesActivity;
    }

    // Shows the native ad once the one requested by the home screen has loaded
    @Override
    public void onAdLoaded(Ad ad) {
        // Ignores loads from ads other than the one currently held.
        if(this.homesActivity.nativeAd != null && this.homesActivity.nativeAd == ad) {
            this.homesActivity.populateNativeAd(this.homesActivity.nativeAd);
        }

    }

    @Override
    public void onError(Ad ad, AdError error) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
