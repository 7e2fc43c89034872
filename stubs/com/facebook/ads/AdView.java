// Stand-in for the Facebook Audience Network banner view (ads are a service not rebuilt here).
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * A banner that loads at once with no content and draws nothing. No network is touched.
 */
public class AdView extends View implements Ad {
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    /**
     * Fetches nothing, unlike the real banner.
     */
    public void loadAd() {
    }

    public void destroy() {
    }
}
