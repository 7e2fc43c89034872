package com.lib.photo.multitouch;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordatro.changerpro.R;

/**
 * Editor screen: places the cut-out on a backdrop image or a plain colour, where it can be moved
 * and zoomed, and saves the result as a JPEG.
 */
@SuppressWarnings("deprecation")
public class Act_Editor extends Activity {

	/**
	 * The saved screenshot once SaveImageTask has run.
	 */
	public static Bitmap resultBitmap;
	/**
	 * Path of the last saved JPEG, which the share screen reads.
	 */
	public static String savedPath;
	/**
	 * Created with the activity on the UI thread, so posted work runs there.
	 */
	Handler handler = new Handler();
	/**
	 * The first backdrop's button, clicked once the layout has its size.
	 */
	View firstBackdropButton;
	ImageView editorImage;
	ImageView previewImage;
	RelativeLayout backgroundLayout;
	RelativeLayout addBgLayout;
	int backgroundColor;
	Bitmap editBitmap;
	int targetWidth;
	int targetHeight;
	SharedPreferences preferences;
	ProgressDialog progressDialog;

	private void showEditorGuide() {
		Dialog dialog = new Dialog(this);
		dialog.setCancelable(false);
		// Window features must be requested before setContentView, or Android throws.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_double_click);
		ImageView guideImage = (ImageView) dialog.findViewById(R.id.imgGuideMain);
		TextView guideText = (TextView) dialog.findViewById(R.id.txtGuideMain);
		ImageView nextButton = (ImageView) dialog.findViewById(R.id.imgGuideNext);
		// One-element array, so the click listener can change the help step it shares with this
		// method.
		int[] stepState = { 1 };
		guideImage.setImageResource(R.drawable.erase_btn_guide_editor1);
		guideText.setText(getResources().getString(R.string.str_editor1));
		nextButton.setOnClickListener(new EditorHelpClickListener(this,
				stepState, guideImage, guideText, nextButton, dialog));
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// Full screen width and three quarters of the height, for example 1080x1920 gives
		// 1080x1440. Set before show so the dialog opens at that size.
		dialog.getWindow().getAttributes().width = displayMetrics.widthPixels;
		dialog.getWindow().getAttributes().height = (int) (displayMetrics.heightPixels * 0.75);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_;
		dialog.show();
	}

	/**
	 * Saves the backdrop with the cut-out and opens the share screen.
	 */
	void applyEdit() {
		// The task does the saving; onImageSaved closes the screen.
		new SaveImageTask(this).execute();
	}

	/**
	 * Draws the view into a bitmap of its size.
	 */
	Bitmap takeScreenShot(View view) {
		// The view must be laid out, since createBitmap refuses a zero width or height.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	void onImageSaved() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.act_editor);
		// The file name and key must match those the guide's last step writes.
		preferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		// The guide shows until its last step stores false under "editor_help".
		if (preferences.getBoolean("editor_help", true)) {
			showEditorGuide();
		}
		editorImage = (ImageView) findViewById(R.id.imgEditorImage);
		previewImage = (ImageView) findViewById(R.id.imgEditorPreview);
		backgroundLayout = (RelativeLayout) findViewById(R.id.relEditorBg);
		addBgLayout = (RelativeLayout) findViewById(R.id.relAddBgBitmapSub);
		firstBackdropButton = findViewById(R.id.ibEditorBg1);
		firstBackdropButton.setOnClickListener(new EditorBg1Listener(this));
		findViewById(R.id.ibEditorBg6).setOnClickListener(new EditorBg6Listener(this));
		findViewById(R.id.ibEditorBg7).setOnClickListener(new EditorBg7Listener(this));
		findViewById(R.id.ibEditorBg8).setOnClickListener(new EditorBg8Listener(this));
		findViewById(R.id.ibEditorBg9).setOnClickListener(new EditorBg9Listener(this));
		findViewById(R.id.ibEditorBg10).setOnClickListener(new EditorBg10Listener(this));
		findViewById(R.id.ibEditorBg11).setOnClickListener(new EditorBg11Listener(this));
		findViewById(R.id.ibEditorBg12).setOnClickListener(new EditorBg12Listener(this));
		findViewById(R.id.ibEditorBg13).setOnClickListener(new EditorBg13Listener(this));
		findViewById(R.id.btnEditorColor).setOnClickListener(new ColorPickerOpenListener(this));
		findViewById(R.id.btnEditorSave).setOnClickListener(new EditorApplyListener(this));
		final View area = findViewById(R.id.relEditorArea);
		area.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Only the first layout counts; the backdrops are scaled to fit this area.
				area.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				// The size of the area as first laid out.
				targetWidth = area.getWidth();
				targetHeight = area.getHeight();
				// Posted, so it runs after the current layout pass finishes.
				handler.post(new DelayedPostRunnable(Act_Editor.this));
			}
		});
	}
}
