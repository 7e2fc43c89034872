package com.lordatro.changerpro;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lib.photo.multitouch.Act_Editor;
import com.lib.photo.multitouch.Act_Erase;

/**
 * Feather screen: shows the erase result on a backdrop, softens its edge with a seek bar and hands
 * it on to the editor.
 */
@SuppressWarnings("deprecation")
public class Act_Feather extends Activity {

	/**
	 * The cut-out as shown here; starts as the erase result and is replaced by each feather run.
	 */
	public static Bitmap sourceBitmap;
	/**
	 * Null until onCreate copies Act_Erase.resultBitmap in; each run of the seek bar filter
	 * replaces it.
	 */
	ImageView mainImage;
	ImageView featherImage;
	RelativeLayout previewLayout;
	LinearLayout bottomSeekLayout;
	/**
	 * Size of the feather area, taken from its first layout; both stay 0 until then.
	 */
	int screenWidth;
	int availableHeight;
	SharedPreferences preferences;

	private void showFeatherGuide() {
		Dialog dialog = new Dialog(this);
		dialog.setCancelable(false);
		// requestFeature has to come before setContentView, or Android throws.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_double_click);
		ImageView guideImage = (ImageView) dialog.findViewById(R.id.imgGuideMain);
		TextView guideText = (TextView) dialog.findViewById(R.id.txtGuideMain);
		ImageView nextButton = (ImageView) dialog.findViewById(R.id.imgGuideNext);
		// One-element array, so the click listener can change the help step it shares with this
		// method.
		int[] stepState = { 1 };
		guideImage.setImageResource(R.drawable.erase_btn_guide_fether1);
		guideText.setText(getResources().getString(R.string.str_fether1));
		nextButton.setOnClickListener(new FeatherHelpClickListener(this,
				stepState, guideImage, guideText, nextButton, dialog));
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// Full screen width and three quarters of its height, e.g. 1440 of 1920 px. These are set
		// before show, so the window opens at this size.
		dialog.getWindow().getAttributes().width = displayMetrics.widthPixels;
		dialog.getWindow().getAttributes().height = (int) (displayMetrics.heightPixels * 0.75);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_;
		dialog.show();
	}

	/**
	 * Softens the edge of the cut-out over strength pixels. A pixel at distance d from the nearest
	 * fully transparent pixel keeps d / (strength + 1) of its alpha while d is at most strength;
	 * farther pixels and transparent ones stay as they were. Returns a new bitmap.
	 */
	Bitmap featherBitmap(Bitmap bitmap, int strength) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		// Distances in thirds of a pixel (3 straight, 4 diagonal), from two chamfer passes; they
		// are capped at "far", where the alpha stays whole.
		int far = 3 * (strength + 1);
		// With strength 2, far is 9. A pixel beside a transparent one gets d 3 and keeps 3/9 of
		// its alpha (255 becomes 85). A diagonal one gets d 4 (113), two steps in gets d 6 (170),
		// and three steps in reaches 9 and stays whole.
		int[] distance = new int[pixels.length];
		for (int i = 0; i < pixels.length; i++) {
			// Fully transparent pixels are the sources at 0 and all others start at the cap. An
			// image with no transparent pixel comes back unchanged.
			distance[i] = (pixels[i] >>> 24) == 0 ? 0 : far;
		}
		// Forward pass: in this order the left and the three upper neighbours are already done.
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int i = y * width + x;
				int d = distance[i];
				if (x > 0) d = Math.min(d, distance[i - 1] + 3);
				if (y > 0) {
					d = Math.min(d, distance[i - width] + 3);
					if (x > 0) d = Math.min(d, distance[i - width - 1] + 4);
					if (x < width - 1) d = Math.min(d, distance[i - width + 1] + 4);
				}
				distance[i] = d;
			}
		}
		// Backward pass takes the right and lower neighbours. Only now is a pixel's distance
		// final, so the alpha is applied in this pass.
		for (int y = height - 1; y >= 0; y--) {
			for (int x = width - 1; x >= 0; x--) {
				int i = y * width + x;
				int d = distance[i];
				if (x < width - 1) d = Math.min(d, distance[i + 1] + 3);
				if (y < height - 1) {
					d = Math.min(d, distance[i + width] + 3);
					if (x < width - 1) d = Math.min(d, distance[i + width + 1] + 4);
					if (x > 0) d = Math.min(d, distance[i + width - 1] + 4);
				}
				distance[i] = d;
				// Strength 0 gives far 3, which even the nearest pixel reaches, so nothing
				// changes. Transparent pixels have d 0 and keep alpha 0.
				if (d < far) {
					// Integer division rounds down: 255 * 4 / 9 gives 113.
					int alpha = (pixels[i] >>> 24) * d / far;
					// Only the alpha byte changes; the colour bits are kept.
					pixels[i] = (alpha << 24) | (pixels[i] & 0xFFFFFF);
				}
			}
		}
		// The result is always ARGB_8888, whatever the input's config.
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		result.setPixels(pixels, 0, width, 0, 0, width, height);
		return result;
	}

	/**
	 * Feathers on a background thread behind a progress dialog; closing the dialog shows the
	 * result.
	 */
	void processInBackground(Bitmap bitmap, int strength) {
		ProgressDialog progressDialog = ProgressDialog.show(this, "", getString(R.string.str_wait), true);
		// Carries the result from the worker thread to the dismiss listener.
		Bitmap[] resultHolder = new Bitmap[1];
		// The listener is set before the thread starts, so an early dismissal still finds it.
		progressDialog.setOnDismissListener(new FeatherFilterDismissListener(this, resultHolder));
		new Thread(new FeatherFilterTask(this, resultHolder, bitmap, strength, progressDialog)).start();
	}

	/**
	 * Hands the cut-out on through Act_Erase.resultBitmap, which the editor shows.
	 */
	void openEditor() {
		// The editor gets the current cut-out, feathered or not.
		Act_Erase.resultBitmap = sourceBitmap;
		startActivity(new Intent(this, Act_Editor.class));
	}

	/**
	 * Slides the seek panel out, or shows it again when it is hidden.
	 */
	private void toggleSeekPanel() {
		if (bottomSeekLayout.getVisibility() == View.VISIBLE) {
			Animation slideOut = AnimationUtils.loadAnimation(this, R.anim.erase_down_slide);
			slideOut.setAnimationListener(new FeatherAnimationListener(this));
			bottomSeekLayout.startAnimation(slideOut);
		} else {
			bottomSeekLayout.setVisibility(View.VISIBLE);
			bottomSeekLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.erase_upper));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both window features are requested before setContentView, as Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.act_feather);
		preferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		// The guide shows until its last step stores false under "feather_help".
		if (preferences.getBoolean("feather_help", true)) {
			showFeatherGuide();
		}
		// Each create starts again from the erase result, dropping any earlier feathering.
		sourceBitmap = Act_Erase.resultBitmap;
		mainImage = (ImageView) findViewById(R.id.imgFeatherMain);
		featherImage = (ImageView) findViewById(R.id.imgFeather);
		previewLayout = (RelativeLayout) findViewById(R.id.relFeatherPreview);
		bottomSeekLayout = (LinearLayout) findViewById(R.id.linFeatherSeek);
		((SeekBar) findViewById(R.id.seekFeather)).setOnSeekBarChangeListener(new FeatherSeekBarListener(this));
		findViewById(R.id.btnFeatherApply).setOnClickListener(new FeatherApplyListener(this));
		findViewById(R.id.btnFeatherConfirm).setOnClickListener(new FeatherConfirmListener(this));
		findViewById(R.id.btnFeatherRevert).setOnClickListener(new FeatherRevertListener(this));
		findViewById(R.id.btnFeatherPanel).setOnClickListener(view -> toggleSeekPanel());
		final View area = findViewById(R.id.relFeatherArea);
		area.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Only the first layout counts; the backdrop is sized to the area once.
				area.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				screenWidth = area.getWidth();
				availableHeight = area.getHeight();
				// Posted, so the backdrop is applied after this layout pass, with the measured
				// size.
				area.post(new FeatherApplyRunnable(Act_Feather.this, R.drawable.editor_bg_large_00001));
			}
		});
	}
}
