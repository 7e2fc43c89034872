package com.lordatro.changerpro;

import com.facebook.ads.a_2;
import com.facebook.ads.ax;

/**
 * Ad callback for the home screen; only the single-argument load callback acts.
 */
class HomesAdListener implements ax {
    final Act_Homes homesActivity;

    HomesAdListener(Act_Homes homesActivity) {
        this.homesActivity = homesActivity;
    }

    // Shows the native ad once the one requested by the home screen has loaded
    @Override
    public void a(a_2 ad) {
        // Ignores loads from ads other than the one currently held.
        if(this.homesActivity.nativeAd != null && this.homesActivity.nativeAd == ad) {
            this.homesActivity.populateNativeAd(this.homesActivity.nativeAd);
        }

    }

    @Override
    public void a(a_2 ad, com.facebook.ads.i error) {
    }

    @Override
    public void b(a_2 ad) {
    }

    @Override
    public void c(a_2 ad) {
    }

    @Override
    public void d(a_2 ad) {
    }
}
