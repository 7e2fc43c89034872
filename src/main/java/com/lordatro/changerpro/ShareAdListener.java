package com.lordatro.changerpro;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

/**
 * Ad callback for the share screen; only onAdLoaded acts, every other callback ignores its
 * event.
 */
class ShareAdListener implements NativeAdListener {
    final Act_Share shareActivity;

    ShareAdListener(Act_Share shareActivity) {
        this.shareActivity = shareActivity;
    }

    // Shows the native ad once the one requested by the share screen has loaded
    @Override
    public void onAdLoaded(Ad ad) {
        // Identity check skips loads from any ad other than the one the activity currently holds.
        if(this.shareActivity.nativeAd != null && this.shareActivity.nativeAd == ad) {
            this.shareActivity.populateNativeAd(this.shareActivity.nativeAd);
        }

    }

    @Override
    public void onError(Ad ad, AdError error) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }
}
