// Stand-in for the Facebook Audience Network ad type (ads are a service not rebuilt here).
package com.facebook.ads;

/**
 * An ad, as the ad callbacks name it.
 */
public interface Ad {
}
