// Stand-in for Google Mobile Ads' ad listener (ads are a service not rebuilt here).
package com.google.android.gms.ads;

/**
 * Ad callbacks; each does nothing unless overridden.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
