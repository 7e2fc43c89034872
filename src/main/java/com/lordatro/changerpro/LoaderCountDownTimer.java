package com.lordatro.changerpro;

import android.content.Intent;
import android.os.CountDownTimer;

/**
 * Splash timer: creates ads while ticking, then moves on to the home screen.
 */
class LoaderCountDownTimer extends CountDownTimer{
    final Act_Loaders loadersActivity;

    LoaderCountDownTimer(Act_Loaders loadersActivity, long startTime, long interval) {
        super(startTime, interval);
        this.loadersActivity = loadersActivity;
    }

    @Override
    public void onFinish() {
        loadersActivity.startActivity(new Intent(loadersActivity, Act_Homes.class));
        loadersActivity.finish();
        // show is called after finish; it fails if no tick ever created an ad.
        loadersActivity.interstitialAd.c();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Each tick replaces the ad with a new one and starts a new load.
        loadersActivity.interstitialAd = new com.facebook.ads.ab(loadersActivity, loadersActivity.getString(R.string.FB_interstitialAd));
        loadersActivity.interstitialAd.a();
    }
}
