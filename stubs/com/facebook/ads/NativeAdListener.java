// Stand-in for the Facebook Audience Network native ad listener (ads are a service not rebuilt
// here).
package com.facebook.ads;

/**
 * Ad callbacks: the ad loaded, failed, was clicked, logged an impression, or downloaded its media.
 */
public interface NativeAdListener {
    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError error);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);

    void onMediaDownloaded(Ad ad);
}
