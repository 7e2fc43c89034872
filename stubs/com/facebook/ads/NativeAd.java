// Stand-in for the Facebook Audience Network native ad (ads are a service not rebuilt here).
package com.facebook.ads;

import android.content.Context;

/**
 * A native ad whose load succeeds at once with no content and tells its listener. No network is
 * touched.
 */
public class NativeAd implements Ad {
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Succeeds at once, never calling onError.
     */
    public void loadAd() {
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }
}
