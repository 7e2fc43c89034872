// Stand-in for the Facebook Audience Network banner size (ads are a service not rebuilt here).
package com.facebook.ads;

/**
 * Banner sizes; c is the one the erase screen asks for.
 */
public final class n {
    public static final n c = new n();

    private n() {
    }
}
