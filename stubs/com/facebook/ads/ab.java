// Stand-in for the Facebook Audience Network interstitial (ads are a service not rebuilt here).
package com.facebook.ads;

import android.content.Context;

/**
 * An interstitial that loads at once with no content; showing it shows nothing. No network is
 * touched.
 */
public class ab implements a_2 {
    public ab(Context context, String placementId) {
    }

    /** Loads the ad. */
    public void a() {
    }

    /** Shows the ad: there is nothing to show. */
    public void c() {
    }
}
