// Stand-in for the Facebook Audience Network ad error (ads are a service not rebuilt here).
package com.facebook.ads;

/**
 * The error handed to a failed load; the stand-in never fails.
 */
public class AdError {
}
