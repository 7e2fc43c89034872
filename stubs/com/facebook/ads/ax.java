// Stand-in for the Facebook Audience Network ad listener (ads are a service not rebuilt here).
package com.facebook.ads;

/**
 * Ad callbacks: a(ad) loaded, a(ad, error) failed, b, c and d the ad's other events.
 */
public interface ax {
    void a(a_2 ad);

    void a(a_2 ad, i error);

    void b(a_2 ad);

    void c(a_2 ad);

    void d(a_2 ad);
}
