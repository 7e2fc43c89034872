package com.lordatro.changerpro;

import com.facebook.ads.a_2;
import com.facebook.ads.ax;

/**
 * Ad callback for the share screen; only the first single-argument callback acts, every other
 * callback ignores its event.
 */
class ShareAdListener implements ax {
    final Act_Share shareActivity;

    ShareAdListener(Act_Share shareActivity) {
        this.shareActivity = shareActivity;
    }

    // Shows the native ad once the one requested by the share screen has loaded
    @Override
    public void a(a_2 ad) {
        // Identity check skips loads from any ad other than the one the activity currently holds.
        if(this.shareActivity.nativeAd != null && this.shareActivity.nativeAd == ad) {
            this.shareActivity.populateNativeAd(this.shareActivity.nativeAd);
        }

    }

    @Override
    public void a(a_2 ad, com.facebook.ads.i error) {
    }

    @Override
    public void c(a_2 ad) {
    }

    @Override
    public void d(a_2 ad) {
    }

    @Override
    public void b(a_2 ad) {
    }
}
