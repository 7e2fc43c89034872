// Stand-in for the Facebook Audience Network banner size (ads are a service not rebuilt here).
package com.facebook.ads;

/**
 * Banner sizes; BANNER_HEIGHT_50 is the one the erase screen asks for.
 */
public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
