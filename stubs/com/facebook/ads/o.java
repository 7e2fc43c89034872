// Stand-in for the Facebook Audience Network banner view (ads are a service not rebuilt here).
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * A banner that loads at once with no content and draws nothing. No network is touched.
 */
public class o extends View implements a_2 {
    public o(Context context, String placementId, n size) {
        super(context);
    }

    /** Loads the banner. */
    public void a() {
    }

    /** Destroys the banner. */
    public void b() {
    }
}
