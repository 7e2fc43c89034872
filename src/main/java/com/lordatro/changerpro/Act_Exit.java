/*
 * Exit screen with two image buttons, one wired to ExitCancelListener and one to ExitHomeListener,
 * and a WebView. The WebView shows a remote ad page only when AdSettings.shouldShowAds allows it
 * for the application context; otherwise it is hidden.
 */
package com.lordatro.changerpro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

@SuppressLint("SetJavaScriptEnabled")
public class Act_Exit extends Activity {

	ImageView secondAdImage;
	ImageView thirdAdImage;
	private int screenWidth;
	private WebView adWebView;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_exit);
		this.secondAdImage = ((ImageView) findViewById(R.id.editAds2));
		this.thirdAdImage = ((ImageView) findViewById(R.id.editAds3));
		this.secondAdImage.setOnClickListener(new ExitCancelListener(this));
		this.thirdAdImage.setOnClickListener(new ExitHomeListener(this));
		try {
			this.adWebView = ((WebView) findViewById(R.id.appWebAds));
			this.screenWidth = getWindowManager().getDefaultDisplay().getWidth();
			if (AdSettings.shouldShowAds(getApplicationContext())) {
				ViewGroup.LayoutParams adLayoutParams = this.adWebView.getLayoutParams();
				this.adWebView.setLayoutParams(adLayoutParams);
			
				// JavaScript, overview mode and a wide viewport let the page run its scripts and
				// scale to the WebView's width.
				this.adWebView.getSettings().setJavaScriptEnabled(true);
				this.adWebView.getSettings().setLoadWithOverviewMode(true);
				this.adWebView.getSettings().setUseWideViewPort(true);
				// The address is the base from Act_Share.decrypt of AdSettings.encodedAdsUrl with
				// frame_exit/ads.html appended, so that base has to end with a slash.
				this.adWebView.loadUrl(Act_Share.decrypt(AdSettings.encodedAdsUrl) + "frame_exit/" + "ads.html");
			
				// Transparent, so the page's own background shows through.
				this.adWebView.setBackgroundColor(Color.TRANSPARENT);
				this.adWebView.setVisibility(View.VISIBLE);
			} else {
				// GONE also removes the WebView from layout, so it takes no space on screen.
				this.adWebView.setVisibility(View.GONE);
			}
		} catch (Exception localException) {
		}
	}
}
