package com.lordatro.changerpro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.facebook.ads.NativeAd;

/**
 * Share screen: shows the saved image, shares it, rates the app, links to more apps and shows a
 * native ad when ads are allowed. Back opens the exit screen.
 */
public class Act_Share extends Activity {

	/**
	 * Stays null when ads were not allowed at create.
	 */
	NativeAd nativeAd;
	private View adContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_share);
		// "path" is the file the editor saved.
		((ImageView) findViewById(R.id.imgSharePreview))
				.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("path")));
		findViewById(R.id.btnShare).setOnClickListener(new ShareClickListener(this));
		findViewById(R.id.btnShareRate).setOnClickListener(new ShareRateListener(this));
		findViewById(R.id.btnShareMore).setOnClickListener(new ShareStoreLinkListener(this));
		adContainer = findViewById(R.id.shareAdContainer);
		// Checked once; a later change in the network does not load an ad.
		if (AdSettings.shouldShowAds(getApplicationContext())) {
			nativeAd = new NativeAd(this, getString(R.string.FB_nativeAd));
			nativeAd.setAdListener(new ShareAdListener(this));
			nativeAd.loadAd();
		}
	}

	/**
	 * Shows the ad area once the ad has loaded.
	 */
	void populateNativeAd(NativeAd ad) {
		adContainer.setVisibility(View.VISIBLE);
	}

	/**
	 * Opens the exit screen; this screen stays below it.
	 */
	@Override
	public void onBackPressed() {
		// There is no super call, so back never finishes this screen here.
		startActivity(new Intent(this, Act_Exit.class));
	}

	/**
	 * Reads the hidden ad address. There is no decoder: the text is handed back as given.
	 */
	public static String decrypt(String text) {
		return text;
	}
}
