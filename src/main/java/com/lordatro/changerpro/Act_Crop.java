/*
 * Activity that loads a photo, scales it to the screen and shows it in a CropImageView with
 * vertical flip, horizontal flip and done buttons. onCreate reads the image from the intent and
 * closes with a toast if it gets no bitmap. Otherwise it hands this activity to each button's
 * listener. A guide dialog shows while the crop_help preference is unset or true. An interstitial
 * ad starts loading before the image is read.
 */
package com.lordatro.changerpro;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lib.photo.crop.CropImageView;
import com.lib.photo.multitouch.BitmapScaler;

import java.io.IOException;

@SuppressWarnings("deprecation")
public class Act_Crop extends Activity {

	SharedPreferences preferences;
	CropImageView cropView;
	Button verticalFlipButton;
	Button horizontalFlipButton;
	Button doneButton;
	Bitmap bitmap;
	public static Bitmap sharedBitmap = null;

	private InterstitialAd interstitialAd;
	/**
	 * True only when the image came from the intent's data Uri; set in onCreate.
	 */
	boolean fromHome = false;

	/**
	 * Shows the ad only once it has loaded. Otherwise it starts a load, so this call shows nothing
	 * and a later call can.
	 */
	final void showInterstitialAd() {
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			loadInterstitialAd();
		}
	}

	final void loadInterstitialAd() {
		// No new request is made while an ad is already loaded; each request is tagged as
		// child-directed.
		if (!interstitialAd.isLoaded()) {
			AdRequest request = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
			interstitialAd.loadAd(request);
		}
	}

	private void showCropGuide() {
		Dialog dialog = new Dialog(this);
		// Not cancelable, so the back key and taps outside the dialog do not close it.
		dialog.setCancelable(false);
		// Window features must be requested before setContentView; Android throws if they come
		// after content is added.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_double_click);
		ImageView guideImage = (ImageView) dialog.findViewById(R.id.imgGuideMain);
		TextView guideText = (TextView) dialog.findViewById(R.id.txtGuideMain);
		ImageView nextButton = (ImageView) dialog.findViewById(R.id.imgGuideNext);
		// One-element array, so the listener and this method share a step value that can change in
		// place; it starts at 1.
		int[] stepState = { 1 };
		guideImage.setImageResource(R.drawable.erase_btn_guide_crop1);
		guideText.setText(getResources().getString(R.string.str_crop1));
		nextButton.setOnClickListener(new CropHelpClickListener(this,
				stepState, guideImage, guideText, nextButton, dialog));
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		dialog.getWindow().getAttributes().width = displayMetrics.widthPixels;
		// Full screen width and three quarters of the screen height: on a 1080x1920 screen the
		// dialog is 1080x1440.
		dialog.getWindow().getAttributes().height = (int) (displayMetrics.heightPixels * 0.75);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_;
		dialog.show();
	}

	/**
	 * Scales by aspect ratio. A side larger than the screen is pinned first, width before height.
	 * Otherwise an image wider than 3:4 fills the width and one with height/width above 1.5 fills
	 * the height. Every other image fills the width. The other side follows from the ratio and is
	 * truncated to int.
	 */
	public Bitmap fitBitmapToScreen(Bitmap bitmap) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int screenWidth = displayMetrics.widthPixels;
		int screenHeight = displayMetrics.heightPixels;
		float imageWidth = bitmap.getWidth();
		float imageHeight = bitmap.getHeight();
		float aspectRatio = imageWidth / imageHeight;
		float invertRatio = imageHeight / imageWidth;
		int scaledWidth;
		int scaledHeight;
		if (imageWidth > screenWidth) {
			// On a 1080x1920 screen, a 2000x1000 image has inverse ratio 0.5 and becomes 1080x540.
			scaledWidth = screenWidth;
			scaledHeight = (int) (invertRatio * scaledWidth);
		} else if (imageHeight > screenHeight){
			// A 1000x3000 image fits the width but not the height, so it becomes 640x1920.
			scaledHeight = screenHeight;
			scaledWidth = (int) (aspectRatio * scaledHeight);
		} else if (aspectRatio > 0.75f) {
			// An 800x600 image has ratio 1.33 and becomes 1080x810, scaled up to the width.
			scaledWidth = screenWidth;
			scaledHeight = (int) (invertRatio * scaledWidth);
		} else if (invertRatio > 1.5f) {
			// A 400x1000 image has inverse ratio 2.5 and becomes 768x1920.
			scaledHeight = screenHeight;
			scaledWidth = (int) (aspectRatio * scaledHeight);
		} else {
			// Only ratios between 2:3 and 3:4 reach this branch; an 800x1100 image becomes
			// 1080x1485.
			scaledWidth = screenWidth;
			scaledHeight = (int) (invertRatio * scaledWidth);
		}
		// filter false samples the nearest pixels instead of blending neighbours.
		return Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight,
				false);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title and fullscreen settings come before setContentView, as window features must.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.act_crop2);
		preferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		// A missing key counts as true, so the guide shows until the preference is stored as
		// false.
		if (preferences.getBoolean("crop_help", true)) {
			showCropGuide();
		}
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.ads_interstial));
		interstitialAd.setAdListener(new CropAdListener(this));
		// The ad request goes out before the image is read, so it is made even when the activity
		// closes on a bad image.
		loadInterstitialAd();
		// A homecrop value of 1 means the image is the intent's data Uri. Any other value,
		// including 0 when the extra is absent, means a file path in the uri extra.
		int fromHomeFlag = getIntent().getIntExtra("homecrop", 0);
		if (fromHomeFlag == 1) {
			try {
				fromHome = true;
				bitmap = BitmapScaler.getBitmapFromUri(getIntent().getData(),
						this);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			fromHome = false;
			bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("uri"));
		}
		// bitmap stays null if the Uri read fails or the file cannot be decoded: say so and close.
		if (bitmap == null) {
			Toast.makeText(this, getString(R.string.str_open_error), Toast.LENGTH_SHORT).show();
			finish();
			// return is needed because finish() does not end onCreate, and the lines below would
			// use the null bitmap.
			return;
		}
		bitmap = fitBitmapToScreen(bitmap);
		cropView = (CropImageView) findViewById(R.id.cropImageViewAct);
		cropView.setFixedAspectRatio(false);
		cropView.setImageBitmap(bitmap);
		verticalFlipButton = (Button) findViewById(R.id.btnFlipVerticle);
		horizontalFlipButton = (Button) findViewById(R.id.btnFlipHorizontal);
		doneButton = (Button) findViewById(R.id.btnDone);
		verticalFlipButton.setOnClickListener(new CropFlipVerticalListener(this));
		horizontalFlipButton.setOnClickListener(new CropFlipHorizontalListener(this));
		doneButton.setOnClickListener(new CropDoneListener(this));
	}
}
