package com.lordatro.changerpro;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.ads.InterstitialAd;

/**
 * Splash screen: shows the logo for a few seconds, then the timer opens the home screen.
 */
public class Act_Loaders extends Activity {

	/** Created and loaded by LoaderCountDownTimer on its first tick, shown when it ends. */
	InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set before the timer starts, so the logo shows for the whole count.
		setContentView(R.layout.act_loaders);
		// Three seconds, one tick a second.
		new LoaderCountDownTimer(this, 3000, 1000).start();
	}
}
