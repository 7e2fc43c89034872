package com.lordatro.changerpro;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;

import com.facebook.ads.NativeAd;

/**
 * Home screen: opens a photo from the gallery for cropping, rates the app, links to more apps and
 * shows a native ad when ads are allowed.
 */
public class Act_Homes extends Activity {

	/** Request code of the storage permission; HomesPermissionListener asks with it. */
	static final int REQUEST_PERMISSION = 100;
	/** Request code of the gallery pick. */
	static final int REQUEST_PICK = 101;

	/**
	 * Stays null when ads were not allowed at create.
	 */
	NativeAd nativeAd;
	private View adContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_homes);
		findViewById(R.id.btnHomesOpen).setOnClickListener(new HomesOpenListener(this));
		findViewById(R.id.btnHomesRate).setOnClickListener(new HomesRateListener(this));
		findViewById(R.id.btnHomesMore).setOnClickListener(new HomesStoreLinkListener(this));
		adContainer = findViewById(R.id.homesAdContainer);
		// Checked once here; a later change in the network does not load an ad.
		if (AdSettings.shouldShowAds(getApplicationContext())) {
			nativeAd = new NativeAd(this, getString(R.string.FB_nativeAd));
			nativeAd.setAdListener(new HomesAdListener(this));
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
	 * Opens the gallery, or first explains and asks for the storage permission when it is missing.
	 */
	void pickImage() {
		if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
			openGallery();
		} else {
			Dialog dialog = new Dialog(this);
			dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_permission);
			// The listener is given the dialog so that it can close it.
			dialog.findViewById(R.id.btnPermissionAllow).setOnClickListener(new HomesPermissionListener(this, dialog));
			dialog.show();
		}
	}

	private void openGallery() {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, REQUEST_PICK);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// The first result is the read permission, the one pickImage checks.
		if (requestCode == REQUEST_PERMISSION && grantResults.length > 0
				&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			openGallery();
		}
	}

	/**
	 * Hands the picked image's Uri to the crop screen; a cancelled pick does nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// data can be null when the pick returns nothing. The Uri is passed on as the intent's
		// data, not as an extra.
		if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null) {
			Intent intent = new Intent(this, Act_Crop.class);
			intent.setData(data.getData());
			intent.putExtra("homecrop", 1);
			startActivity(intent);
		}
	}

	/**
	 * Asks before leaving the app.
	 */
	@Override
	public void onBackPressed() {
		// There is no super call, so back never finishes this screen by itself; only the dialog's
		// listeners act.
		new AlertDialog.Builder(this)
				.setMessage(R.string.str_exit)
				.setPositiveButton(R.string.str_yes, new HomesExitDialogListener(this))
				.setNegativeButton(R.string.str_no, new HomesCancelDialogListener(this))
				.show();
	}
}
