// Stand-in for the Facebook Audience Network interstitial (ads are a service not rebuilt here).
package com.facebook.ads;

import android.content.Context;

/**
 * An interstitial that loads at once with no content; showing it shows nothing. No network is
 * touched.
 */
public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    /**
     * Fetches nothing, unlike the real interstitial.
     */
    public void loadAd() {
    }

    /** Shows the ad: there is nothing to show. */
    public void show() {
    }
}
