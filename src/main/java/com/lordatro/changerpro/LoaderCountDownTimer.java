package com.lordatro.changerpro;

import android.content.Intent;
import android.os.CountDownTimer;

import com.facebook.ads.InterstitialAd;

/**
 * Splash timer: creates an ad on its first tick, then moves on to the home screen.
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
        // Shown over the home screen, before the splash finishes.
        loadersActivity.interstitialAd.show();
        loadersActivity.finish();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The first tick creates the ad and starts its load; later ticks leave it loading.
        if (loadersActivity.interstitialAd == null) {
            loadersActivity.interstitialAd = new InterstitialAd(loadersActivity, loadersActivity.getString(R.string.FB_interstitialAd));
            loadersActivity.interstitialAd.loadAd();
        }
    }
}
