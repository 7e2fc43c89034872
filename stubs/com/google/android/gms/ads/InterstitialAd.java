// Stand-in for Google Mobile Ads' interstitial (ads are a service not rebuilt here).
package com.google.android.gms.ads;

import android.content.Context;

/**
 * An interstitial whose load succeeds at once with no content and tells the listener; show()
 * shows nothing, uses the ad up and reports that it closed. No network is touched.
 */
public final class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            // Reports closing at once; the real ad waits for dismissal.
            listener.onAdClosed();
        }
    }
}
