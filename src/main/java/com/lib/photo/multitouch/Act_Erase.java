/*
 * Runs a full-screen image editor that removes parts of an image: it takes the bitmap left in
 * Act_Crop.sharedBitmap, fits it to the screen and then to the editor frame, and shows it in an
 * EraseView with a green-tinted copy stacked beneath it. onCreate inflates the layout, optionally
 * adds a banner, reads the tutorial flag from preferences and posts a RefreshRunnable to the
 * editor frame, so that work runs only after the frame has been laid out. setupEditor reads the
 * frame's measured size for this reason. Button and label clicks all go through onClick, which
 * switches the edit view among the erase, auto, cut, restore and zoom modes, and selectMode
 * highlights the chosen mode and its settings panel. The needTutorial flag changes how
 * setupEditor, onClick, onBackPressed and setBottomBarVisible behave. Saving stores the edited
 * bitmap in the static resultBitmap and starts Act_Feather.
 */
package com.lib.photo.multitouch;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.lordatro.changerpro.Act_Crop;
import com.lordatro.changerpro.Act_Feather;
import com.lordatro.changerpro.AdSettings;
import com.lordatro.changerpro.R;

/**
 * Implements View.OnClickListener so that one onClick method handles every button, layout and
 * sub-label registered in initViews and onCreate.
 */
public class Act_Erase extends Activity implements View.OnClickListener {
    /**
     * Filled only by the save click, just before Act_Feather is started. Because the field is
     * static, the bitmap outlives this activity instance and stays set until the next save
     * overwrites it.
     */
    public static Bitmap resultBitmap = null;
    ImageButton cutButton;
    private LinearLayout cutOptionsLayout;
    private LinearLayout offsetSeekLayout;
    private LinearLayout thresholdSeekLayout;
    private LinearLayout dummyLogoLayout;
    private RelativeLayout editorFrame;
    private SeekBar offsetSeekBar;
    private SeekBar autoOffsetSeekBar;
    private SeekBar cutSeekBar;
    RelativeLayout cutLayout;
    RelativeLayout cutInsideLayout;
    private SeekBar radiusSeekBar;
    ImageButton redoButton;
    RelativeLayout arrowUpLayout;
    LinearLayout autoEraseLayout;
    RelativeLayout colorEraseLayout;
    RelativeLayout tutorialLayout1;
    private RelativeLayout bottomArrowDownLayout;
    RelativeLayout bottomLayout2;
    LinearLayout cropTutorialLayout;
    RelativeLayout roundCutLayout;
    LinearLayout undoLayout;
    private RelativeLayout eraseUpLayout;
    RelativeLayout bottomBgLayout;
    RelativeLayout zoomLayout;
    ImageButton restoreButton;
    private ImageButton saveButton;
    Animation scaleAnimation;
    private SeekBar thresholdSeekBar;
    private TextView tutorialText;
    ImageButton undoButton;
    ImageButton zoomButton;
    private AdView adView;
    SharedPreferences preferences;
    TextView autoLabel;
    TextView autoSubLabel;
    TextView eraseLabel;
    TextView eraseSubLabel;
    TextView cutLabel;
    TextView cutSubLabel;
    TextView restoreLabel;
    TextView restoreSubLabel;
    TextView zoomLabel;
    TextView zoomSubLabel;
    LinearLayout bannerContainer;
    private Animation slideDownAnimation;
    private Animation upperAnimation;
    ImageButton autoButton;
    private ImageButton headerButton;
    private ImageButton downArrowButton;
    /**
     * The touch-editable layer. It stays null until setupEditor runs, and onClick checks for that
     * before dispatching any click except the header button.
     */
    EraseView editView;
    /**
     * The tinted copy drawn beneath editView. It never takes touch, and selectMode makes it
     * visible only in restore mode.
     */
    private EraseView previewView;
    ImageButton eraseButton;
    private TextView headerTitle;
    RelativeLayout cutOutsideLayout;
    /**
     * Read from the "needForTut" preference, which defaults to true. The zoom cases in onClick set
     * it to false in memory once the tutorial reaches its last step.
     */
    boolean needTutorial;
    /**
     * The four arrays are filled in initViews in the same order: erase, auto, cut, restore, zoom.
     * selectMode relies on index i naming the same mode in all four, so a new mode must be added
     * at the same index in each array.
     */
    private View[] modeBackgrounds = new View[5];
    private View[] modeSubBackgrounds = new View[5];
    private TextView[] modeLabels = new TextView[5];
    private TextView[] modeSubLabels = new TextView[5];

    /**
     * Binds the views and listeners and must run after setContentView. The sub-labels are added to
     * modeSubLabels here, but their click listeners are set later in onCreate.
     */
    private void initViews() {
        this.arrowUpLayout = (RelativeLayout) findViewById(R.id.relArraowUpErase);
        this.autoEraseLayout = (LinearLayout) findViewById(R.id.relEraseAuto);
        this.colorEraseLayout = (RelativeLayout) findViewById(R.id.relEraseColor);
        this.undoLayout = (LinearLayout) findViewById(R.id.relEraseUndo);
        this.roundCutLayout = (RelativeLayout) findViewById(R.id.relEraseRoundCut);
        this.zoomLayout = (RelativeLayout) findViewById(R.id.relEraseZoom);
        this.tutorialLayout1 = (RelativeLayout) findViewById(R.id.relativeTutorial1);
        this.cropTutorialLayout = (LinearLayout) findViewById(R.id.linEraseTutorialCropInOut);
        this.cutLayout = (RelativeLayout) findViewById(R.id.relCut);
        this.headerTitle = (TextView) findViewById(R.id.txtFeatherHeader);
        this.tutorialText = (TextView) findViewById(R.id.relativeTutorial2);
        this.editorFrame = (RelativeLayout) findViewById(R.id.relFeatherMain2);
        this.thresholdSeekLayout = (LinearLayout) findViewById(R.id.linSeekThresold);
        this.offsetSeekLayout = (LinearLayout) findViewById(R.id.linSeekBarOffset);
        this.cutOptionsLayout = (LinearLayout) findViewById(R.id.linCut);
        this.cutOutsideLayout = (RelativeLayout) findViewById(R.id.relCutOutSide);
        this.cutInsideLayout = (RelativeLayout) findViewById(R.id.relCutInside);
        this.undoButton = (ImageButton) findViewById(R.id.ibEraseUndo);
        this.redoButton = (ImageButton) findViewById(R.id.ibEraseRedo);
        this.downArrowButton = (ImageButton) findViewById(R.id.ibEraseDownArrow);
        this.bottomBgLayout = (RelativeLayout) findViewById(R.id.relEraseBottomBg);
        this.bottomLayout2 = (RelativeLayout) findViewById(R.id.relEraseBottom2);
        this.bottomArrowDownLayout = (RelativeLayout) findViewById(R.id.relEraseBottomArrowDown);
        this.eraseUpLayout = (RelativeLayout) findViewById(R.id.relEraseUp);
        this.autoButton = (ImageButton) findViewById(R.id.ibMainAuto);
        this.eraseButton = (ImageButton) findViewById(R.id.ibMainErase);
        this.restoreButton = (ImageButton) findViewById(R.id.ibMainRestore);
        this.cutButton = (ImageButton) findViewById(R.id.ibMainCut);
        this.zoomButton = (ImageButton) findViewById(R.id.ibMainZoom);
        this.headerButton = (ImageButton) findViewById(R.id.ibEraseHeader);
        this.saveButton = (ImageButton) findViewById(R.id.relEraseSave);
        this.eraseUpLayout.setOnClickListener(this);
        this.downArrowButton.setOnClickListener(this);
        this.bottomArrowDownLayout.setOnClickListener(this);
        this.headerButton.setOnClickListener(this);
        this.undoButton.setOnClickListener(this);
        this.redoButton.setOnClickListener(this);
        // Undo and redo start disabled. The UndoRedoButtonListener attached in setupEditor is the
        // listener the edit view is given for undo/redo changes.
        this.undoButton.setEnabled(false);
        this.redoButton.setEnabled(false);
        this.saveButton.setOnClickListener(this);
        this.eraseButton.setOnClickListener(this);
        this.autoButton.setOnClickListener(this);
        this.cutButton.setOnClickListener(this);
        this.restoreButton.setOnClickListener(this);
        this.zoomButton.setOnClickListener(this);
        this.cutOutsideLayout.setOnClickListener(this);
        this.cutInsideLayout.setOnClickListener(this);
        this.modeBackgrounds[0] = findViewById(R.id.relMainErase);
        this.modeBackgrounds[1] = findViewById(R.id.relMainAuto);
        this.modeBackgrounds[2] = findViewById(R.id.relMainCut);
        this.modeBackgrounds[3] = findViewById(R.id.relMainRestore);
        this.modeBackgrounds[4] = findViewById(R.id.relMainZoom);
        this.modeSubBackgrounds[0] = findViewById(R.id.relEraseManual);
        this.modeSubBackgrounds[1] = findViewById(R.id.relEraseAuto2);
        this.modeSubBackgrounds[2] = findViewById(R.id.relEraseCut);
        this.modeSubBackgrounds[3] = findViewById(R.id.relEraseRestore);
        this.modeSubBackgrounds[4] = findViewById(R.id.relEraseZoom2);
        this.modeLabels[0] = (TextView) findViewById(R.id.txtMainErase);
        this.modeLabels[1] = (TextView) findViewById(R.id.txtMainAuto);
        this.modeLabels[2] = (TextView) findViewById(R.id.txtMainCut);
        this.modeLabels[3] = (TextView) findViewById(R.id.txtMainRestore);
        this.modeLabels[4] = (TextView) findViewById(R.id.txtMainZoom);
        this.modeSubLabels[0] = (TextView) findViewById(R.id.txtEraseManual);
        this.modeSubLabels[1] = (TextView) findViewById(R.id.txtEraseAuto2);
        this.modeSubLabels[2] = (TextView) findViewById(R.id.txtEraseCut);
        this.modeSubLabels[3] = (TextView) findViewById(R.id.txtEraseRestore);
        this.modeSubLabels[4] = (TextView) findViewById(R.id.txtEraseZoom2);
        this.offsetSeekBar = (SeekBar) findViewById(R.id.seekEraseOffset);
        this.autoOffsetSeekBar = (SeekBar) findViewById(R.id.seekThresold);
        this.cutSeekBar = (SeekBar) findViewById(R.id.seekCut);
        // One listener instance serves the erase, auto and cut offset seek bars.
        OffsetSeekBarListener onSeekBarChangeListener = new OffsetSeekBarListener(this);
        this.offsetSeekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
        this.autoOffsetSeekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
        this.cutSeekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
        this.radiusSeekBar = (SeekBar) findViewById(R.id.seekEraseRadius);
        // The brush radius and the auto-erase threshold each get their own listener instance,
        // unlike the three offset bars above.
        this.radiusSeekBar.setOnSeekBarChangeListener(new RadiusSeekBarListener(this));
        this.thresholdSeekBar = (SeekBar) findViewById(R.id.seekThresold2);
        this.thresholdSeekBar.setOnSeekBarChangeListener(new ThresholdSeekBarListener(this));
    }

    /**
     * Uses runOnUiThread, so callers on a worker thread can trigger a tutorial step. On the UI
     * thread, Activity runs the runnable at once instead of queueing it.
     */
    private void postTutorialStep(int value) {
        runOnUiThread(new TutorialStepRunnable(this, value));
    }

    // Lets the other classes of this package reach the private postTutorialStep.
    static void dispatchTutorialStep(Act_Erase erase, int value) {
        erase.postTutorialStep(value);
    }

    /**
     * To show the bar, it is made visible and then slid in, and this happens only if it is not
     * already visible. To hide it, the bar must be visible and the tutorial must be over. Here
     * only the slide-down animation starts and its listener is attached; this method never sets
     * the bar to GONE itself.
     */
    private void setBottomBarVisible(boolean visible) {
        if (visible) {
            if (this.bottomBgLayout.getVisibility() != View.VISIBLE) {
                this.bottomBgLayout.setVisibility(View.VISIBLE);
                this.bottomBgLayout.startAnimation(this.upperAnimation);
                this.upperAnimation.setAnimationListener(new ShowAnimationListener(this));
            }
            return;
        }
        if (!this.needTutorial && this.bottomBgLayout.getVisibility() == View.VISIBLE ) {
            this.bottomBgLayout.startAnimation(this.slideDownAnimation);
            this.slideDownAnimation.setAnimationListener(new HideAnimationListener(this));
        }
    }

    /**
     * Rebuilds both EraseViews from scratch on each call. In the tutorial, the help drawable is
     * shown with touch disabled and mode 0. Otherwise the cropped image is shown in manual erase
     * mode (1) with the controls enabled. It needs the frame's real width and height, so it must
     * run after layout.
     */
    final void setupEditor() {
        this.editView = new EraseView(this);
        this.previewView = new EraseView(this);
       
        if (this.needTutorial) {
            // The help image is fitted to the frame only, not to the screen first, unlike the
            // user's image in the other branch.
            final Bitmap helpBitmap = BitmapScaler.scaleToFit(BitmapFactory.decodeResource(getResources(), R.drawable.erase_btn_help), this.editorFrame.getWidth(), this.editorFrame.getHeight());
            this.editView.setImageBitmap(helpBitmap);
            this.previewView.setImageBitmap(createTintedOverlay(helpBitmap));
            this.editView.setTouchEnabled(false);
            this.editView.setMode(0);
            this.editView.invalidate();
        } else {
            this.bottomBgLayout.setVisibility(View.VISIBLE);
            this.bottomLayout2.setVisibility(View.GONE);
            this.arrowUpLayout.setVisibility(View.GONE);
            this.autoButton.setEnabled(true);
            this.eraseButton.setEnabled(true);
            this.restoreButton.setEnabled(true);
            this.cutButton.setEnabled(true);
            this.zoomButton.setEnabled(true);
            this.bottomBgLayout.setEnabled(true);
            this.headerButton.setEnabled(true);
            this.saveButton.setEnabled(true);
            // selectMode reads editView.getOffset() here, which works because editView was created
            // above. The offset progress it sets is then overwritten by the reset to 500 below.
            selectMode(R.id.relMainErase, true);
            // Two-stage scaling: scaleBitmapToScreen first sizes the image against the display
            // metrics, then BitmapScaler fits the result into the editor frame's measured size.
            final Bitmap imageBitmap = BitmapScaler.scaleToFit(scaleBitmapToScreen(Act_Crop.sharedBitmap), this.editorFrame.getWidth(), this.editorFrame.getHeight());
            this.editView.setImageBitmap(imageBitmap);
            this.previewView.setImageBitmap(createTintedOverlay(imageBitmap));
            this.editView.setTouchEnabled(true);
            this.editView.setMode(1);
            this.editView.invalidate();
        }
        // Default slider positions for every new editor: offset 500, radius 18, threshold 20. The
        // listeners set in initViews turn these into edit-view settings.
        this.offsetSeekBar.setProgress(500);
        this.radiusSeekBar.setProgress(18);
        this.thresholdSeekBar.setProgress(20);
        final RelativeLayout transparentLayout = (RelativeLayout)findViewById(R.id.relEraseTrans1);
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)transparentLayout.getLayoutParams();
        layoutParams.addRule(RelativeLayout.END_OF);
        // Clearing the frame, resetting its scale and dropping its zoom listener lets this method
        // run again without stacking views or keeping an old zoom.
        this.editorFrame.removeAllViews();
        this.editorFrame.setScaleX(1.0f);
        this.editorFrame.setScaleY(1.0f);
        this.editorFrame.setOnTouchListener(null);
        // Adding previewView first puts it under editView, so the tinted copy shows only where the
        // top layer has been removed.
        this.editorFrame.addView(this.previewView);
        this.editorFrame.addView(this.editView);
        transparentLayout.setLayoutParams(layoutParams);
        // Mode 5 is used only for the preview layer. The zoom tutorial step sets it again, and the
        // preview never receives touch.
        this.previewView.setMode(5);
        this.previewView.setTouchEnabled(false);
        this.editView.invalidate();
        // The preview stays hidden until restore mode is selected.
        this.previewView.setVisibility(View.GONE);
        this.editView.setUndoRedoListener(new UndoRedoButtonListener(this));
        // During the tutorial, edit actions are forwarded as tutorial steps; otherwise a
        // ThreadedStateListener receives them.
        if (this.needTutorial) {
            this.editView.setActionListener(new TutorialStepForwarder(this));
        } else {
            this.editView.setActionListener(new ThreadedStateListener(this));
        }
    }

    /**
     * Keeps the aspect ratio and fixes one side to the screen. For a 1080x1920 screen: a 2160x1440
     * bitmap is wider than the screen, so its height becomes 1080*0.667, giving 1080x720. A
     * 400x1000 bitmap fits the screen and has heightRatio 2.5 > 1.5, so its width becomes
     * 1920*0.4, giving 768x1920. A 600x800 bitmap falls through to the last branch, giving
     * 1080x1440. Small images are therefore enlarged as well as shrunk.
     */
    public Bitmap scaleBitmapToScreen(Bitmap bitmap) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float targetWidth = displayMetrics.widthPixels;
        float targetHeight = displayMetrics.heightPixels;
        float bitmapWidth = bitmap.getWidth();
        float bitmapHeight = bitmap.getHeight();
        // widthRatio and heightRatio are reciprocals. Each branch multiplies the one fixed screen
        // side by the matching ratio to get the other side.
        float widthRatio = bitmapWidth/bitmapHeight;
        float heightRatio = bitmapHeight / bitmapWidth;
        if (bitmapWidth > targetWidth) {
            targetHeight = targetWidth * heightRatio;
        } else if (bitmapHeight > targetHeight) {
            targetWidth = targetHeight * widthRatio;
        } else if (widthRatio > 0.75f) {
            targetHeight = targetWidth * heightRatio;
        } else if (heightRatio > 1.5f) {
            targetWidth = targetHeight * widthRatio;
        } else {
            targetHeight = targetWidth * heightRatio;
        }
        // The float sizes are truncated to int, for example 719.9 becomes 719. The final false
        // turns off bilinear filtering for the resize.
        return Bitmap.createScaledBitmap(bitmap, (int) targetWidth, (int) targetHeight, false);
    }

    /**
     * With selected true, the mode whose background id matches is highlighted and all others are
     * cleared. With selected false, every entry is cleared. The method then shows the settings
     * panel for that mode, sets the header text, toggles the preview and passes the frame's zoom
     * to the edit view.
     */
    public void selectMode(int id, boolean selected) {
        for (int i = 0; i < this.modeBackgrounds.length; i++) {
            if (this.modeBackgrounds[i].getId() != id) {
                this.modeBackgrounds[i].setBackgroundColor(Color.TRANSPARENT);
                this.modeSubBackgrounds[i].setBackgroundColor(Color.TRANSPARENT);
                // Black text marks an unselected mode; a selected one has white text on the
                // selected colour.
                this.modeLabels[i].setTextColor(Color.BLACK);
                this.modeSubLabels[i].setTextColor(Color.BLACK);
            } else if (selected) {
                this.modeBackgrounds[i].setBackgroundColor(getResources().getColor(R.color.selected_color));
                this.modeSubBackgrounds[i].setBackgroundColor(getResources().getColor(R.color.selected_color));
                this.modeLabels[i].setTextColor(Color.WHITE);
                this.modeSubLabels[i].setTextColor(Color.WHITE);
            } else {
                this.modeBackgrounds[i].setBackgroundColor(Color.TRANSPARENT);
                this.modeSubBackgrounds[i].setBackgroundColor(Color.TRANSPARENT);
                this.modeLabels[i].setTextColor(Color.BLACK);
                this.modeSubLabels[i].setTextColor(Color.BLACK);
            }
        }
        if (id == R.id.relMainErase) {
            // The seek-bar progress is the edit view's offset plus 300, so progress 300 means
            // offset 0 and an offset of -20 shows as 280. The erase and restore cases share
            // offsetSeekBar; auto and cut each have their own bar.
            this.offsetSeekBar.setProgress(this.editView.getOffset() + 300);
            this.offsetSeekLayout.setVisibility(View.VISIBLE);
            this.thresholdSeekLayout.setVisibility(View.GONE);
            this.cutOptionsLayout.setVisibility(View.GONE);
            this.headerTitle.setText(getResources().getString(R.string.str_manual));
        }
        if (id == R.id.relMainAuto) {
            this.autoOffsetSeekBar.setProgress(this.editView.getOffset() + 300);
            this.offsetSeekLayout.setVisibility(View.GONE);
            this.thresholdSeekLayout.setVisibility(View.VISIBLE);
            this.cutOptionsLayout.setVisibility(View.GONE);
            this.headerTitle.setText(getResources().getString(R.string.str_auto));
        }
        if (id == R.id.relMainCut) {
            this.cutSeekBar.setProgress(this.editView.getOffset() + 300);
            this.offsetSeekLayout.setVisibility(View.GONE);
            this.thresholdSeekLayout.setVisibility(View.GONE);
            this.cutOptionsLayout.setVisibility(View.VISIBLE);
            this.headerTitle.setText(getResources().getString(R.string.str_lasso));
        }
        if (id == R.id.relMainRestore) {
            this.offsetSeekBar.setProgress(this.editView.getOffset() + 300);
            this.offsetSeekLayout.setVisibility(View.VISIBLE);
            this.thresholdSeekLayout.setVisibility(View.GONE);
            this.cutOptionsLayout.setVisibility(View.GONE);
            this.headerTitle.setText(getResources().getString(R.string.str_restore));
        }
        // Zoom shows no settings panel and keeps the slider positions as they were.
        if (id == R.id.relMainZoom) {
            this.offsetSeekLayout.setVisibility(View.GONE);
            this.thresholdSeekLayout.setVisibility(View.GONE);
            this.cutOptionsLayout.setVisibility(View.GONE);
            this.headerTitle.setText(getResources().getString(R.string.str_zoom));
        }
        // Restore is the only mode that reveals the tinted preview under the edited layer.
        if (id == R.id.relMainRestore) {
            this.previewView.setVisibility(View.VISIBLE);
        } else {
            this.previewView.setVisibility(View.GONE);
        }
        // Outside zoom mode, the edit view gets the frame's current X scale. The Y scale is not
        // read. setupEditor resets the frame's scale to 1 and drops its zoom listener.
        if (id != R.id.relMainZoom) {
            this.editView.updateScale(this.editorFrame.getScaleX());
        }
    }

    /**
     * The view change is posted through runOnUiThread inside a ViewStateRunnable, so this can be
     * called from the undo and redo worker threads or from any other thread.
     */
    public void updateImageOnUi(final ImageView view,final int drawableId,final boolean enabled) {
        runOnUiThread(new ViewStateRunnable(this,view,drawableId,enabled));
    }

    /**
     * Returns a new bitmap with the same size and config. It draws the original, then floods the
     * whole canvas with green at alpha 80 of 255, about 31%. Because drawPaint covers every pixel,
     * fully transparent areas of the source also come out tinted green.
     */
    public Bitmap createTintedOverlay(Bitmap bitmap) {
        final Bitmap overlay = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        final Canvas canvas = new Canvas(overlay);
        final Paint paint = new Paint();
        paint.setColor(Color.GREEN);
        paint.setAlpha(80);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
        canvas.drawPaint(paint);
        return overlay;
    }

    @Override
    public void onBackPressed() {
        // During the tutorial, back asks the user to confirm skipping instead of leaving. What
        // each answer does is left to TutorialExitListener and CancelDialogListener.
        if (this.needTutorial) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this).setMessage(this.getResources().getString(R.string.str_skip)).setCancelable(true);
            builder.setPositiveButton("Yes", new TutorialExitListener(this));
            builder.setNegativeButton("No", new CancelDialogListener(this));
            builder.create().show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        // Until setupEditor has built the edit view, the header (close) button is the only click
        // that works; any other click shows a toast and returns.
        if (this.editView == null && view.getId() != R.id.ibEraseHeader) {
            Toast.makeText(this, this.getResources().getString(R.string.str_get_image), Toast.LENGTH_SHORT).show();
            return;
        }
        switch(view.getId() ) {
            // Both cut options show the cut panel and stop the animations on both option layouts.
            // They differ only in the flag passed to setCutOutside.
            case R.id.relCutInside:
                this.cutLayout.setVisibility(View.VISIBLE);
                this.editView.setCutOutside(false);
                this.cutOutsideLayout.clearAnimation();
                this.cutInsideLayout.clearAnimation();
                break;
            case R.id.relEraseBottomArrowDown:
                this.setBottomBarVisible(false);
                break;
            case R.id.relCutOutSide:
                this.cutLayout.setVisibility(View.VISIBLE);
                this.editView.setCutOutside(true);
                this.cutOutsideLayout.clearAnimation();
                this.cutInsideLayout.clearAnimation();
                break;
            // The static field is set before the new activity starts, so Act_Feather can read the
            // finished bitmap from it. 224 is the request code for the result.
            case R.id.relEraseSave:
                resultBitmap = this.editView.getFinalBitmap();
                this.startActivityForResult(new Intent(this, Act_Feather.class),224);
                break;

            case R.id.ibEraseDownArrow:
                this.setBottomBarVisible(true);
                break;
            case R.id.ibEraseUndo: {
                // A modal dialog that cannot be cancelled blocks input while the undo runs on a
                // new thread. The task is given the dialog.
                final ProgressDialog undoDialog = ProgressDialog.show(this, "", this.getString(R.string.str_undo) + "...", true);
                undoDialog.setCancelable(false);
                new Thread(new UndoTask(this, undoDialog)).start();
                break;
            }
            case R.id.ibEraseRedo: {
                final ProgressDialog redoDialog = ProgressDialog.show(this, "", this.getString(R.string.str_redo) + "...", true);
                redoDialog.setCancelable(false);
                new Thread(new RedoTask(this, redoDialog)).start();
                break;
            }
            case R.id.ibEraseHeader:
                this.finish();
                break;
            // Each sub-label case repeats its main-button case: the same mode id, the same setMode
            // value and the same tutorial step. The two must be changed together.
            case R.id.txtEraseManual:
                this.selectMode(R.id.relMainErase, true);
                this.editView.setTouchEnabled(true);
                // Clearing the frame's touch listener stops zoom gestures, so touches go to the
                // edit view.
                this.editorFrame.setOnTouchListener(null);
                this.editView.setMode(1);
                this.editView.invalidate();
                this.setBottomBarVisible(false);
                // In the tutorial, each mode click hides that mode's hint layout, shows the next
                // instruction and stops the button's attention animation.
                if (this.needTutorial) {
                    this.colorEraseLayout.setVisibility(View.GONE);
                    this.tutorialText.setText(this.getResources().getString(R.string.str_drag_pointer2));
                    this.tutorialLayout1.setVisibility(View.VISIBLE);
                    this.eraseButton.clearAnimation();
                    break;
                }
                break;

            case R.id.txtEraseCut:
                this.selectMode(R.id.relMainCut, true);
                this.editView.setTouchEnabled(true);
                this.editorFrame.setOnTouchListener(null);
                this.editView.setMode(3);
                this.editView.invalidate();
                this.setBottomBarVisible(false);
                if (this.needTutorial) {
                    this.roundCutLayout.setVisibility(View.GONE);
                    this.tutorialText.setText(this.getResources().getString(R.string.str_close_path));
                    this.tutorialLayout1.setVisibility(View.VISIBLE);
                    this.cutButton.clearAnimation();
                    break;
                }
                break;
            case R.id.txtEraseAuto2:
                this.selectMode(R.id.relMainAuto, true);
                this.editView.setTouchEnabled(true);
                this.editorFrame.setOnTouchListener(null);
                this.editView.setMode(2);
                this.editView.invalidate();
                this.setBottomBarVisible(false);
                if (this.needTutorial) {
                    this.autoEraseLayout.setVisibility(View.GONE);
                    this.tutorialText.setText(this.getResources().getString(R.string.str_pointer));
                    this.tutorialLayout1.setVisibility(View.VISIBLE);
                    this.autoButton.clearAnimation();
                    break;
                }
                break;
            case R.id.ibMainAuto:
                this.selectMode(R.id.relMainAuto, true);
                this.editView.setTouchEnabled(true);
                this.editorFrame.setOnTouchListener(null);
                this.editView.setMode(2);
                this.editView.invalidate();
                this.setBottomBarVisible(false);
                if (this.needTutorial) {
                    this.autoEraseLayout.setVisibility(View.GONE);
                    this.tutorialText.setText(this.getResources().getString(R.string.str_pointer));
                    this.tutorialLayout1.setVisibility(View.VISIBLE);
                    this.autoButton.clearAnimation();
                    break;
                }
                break;
            case R.id.ibMainCut:
                this.selectMode(R.id.relMainCut, true);
                this.editView.setTouchEnabled(true);
                this.editorFrame.setOnTouchListener(null);
                this.editView.setMode(3);
                this.editView.invalidate();
                this.setBottomBarVisible(false);
                if (this.needTutorial) {
                    this.roundCutLayout.setVisibility(View.GONE);
                    this.tutorialText.setText(this.getResources().getString(R.string.str_close_path));
                    this.tutorialLayout1.setVisibility(View.VISIBLE);
                    this.cutButton.clearAnimation();
                    break;
                }
                break;
            case R.id.ibMainRestore:
                this.selectMode(R.id.relMainRestore, true);
                this.editView.setTouchEnabled(true);
                this.editorFrame.setOnTouchListener(null);
                this.editView.setMode(4);
                this.editView.invalidate();
                this.setBottomBarVisible(false);
                if (this.needTutorial) {
                    this.undoLayout.setVisibility(View.GONE);
                    this.tutorialText.setText(this.getResources().getString(R.string.str_drag_pointer));
                    this.tutorialLayout1.setVisibility(View.VISIBLE);
                    this.restoreButton.clearAnimation();
                    break;
                }
                break;
            case R.id.ibMainZoom: {
                // Zoom turns off editing touches and gives the frame a new MultiTouchListener on
                // each click, so gestures move or scale the whole frame instead of editing the
                // image.
                this.editView.setTouchEnabled(false);
                final MultiTouchListener zoomTouchListener = new MultiTouchListener();
                this.editorFrame.setOnTouchListener(zoomTouchListener);
                this.selectMode(R.id.relMainZoom, true);
                this.editView.setMode(0);
                this.editView.invalidate();
                this.setBottomBarVisible(false);
                if (this.needTutorial) {
                    this.zoomLayout.setVisibility(View.GONE);
                    this.tutorialText.setText(this.getResources().getString(R.string.str_drag));
                    this.tutorialLayout1.setVisibility(View.VISIBLE);
                    this.zoomButton.clearAnimation();
                    // Zoom is the last tutorial step. The flag is cleared here, so later hides of
                    // the bottom bar are allowed, and the TipsDialogListener is attached to this
                    // zoom listener.
                    this.needTutorial = false;
                    this.previewView.setMode(5);
                    zoomTouchListener.setListener(new TipsDialogListener(this));
                    break;
                }
                break;
            }
            case R.id.txtEraseZoom2: {
                // Same steps as ibMainZoom, including ending the tutorial. Changes to one zoom
                // case must be copied to the other.
                this.editView.setTouchEnabled(false);
                final MultiTouchListener subZoomTouchListener = new MultiTouchListener();
                this.editorFrame.setOnTouchListener(subZoomTouchListener);
                this.selectMode(R.id.relMainZoom, true);
                this.editView.setMode(0);
                this.editView.invalidate();
                this.setBottomBarVisible(false);
                if (this.needTutorial) {
                    this.zoomLayout.setVisibility(View.GONE);
                    this.tutorialText.setText(this.getResources().getString(R.string.str_drag));
                    this.tutorialLayout1.setVisibility(View.VISIBLE);
                    this.zoomButton.clearAnimation();
                    this.needTutorial = false;
                    this.previewView.setMode(5);
                    subZoomTouchListener.setListener(new TipsDialogListener(this));
                    break;
                }
                break;
            }
            case R.id.txtEraseRestore:
                this.selectMode(R.id.relMainRestore, true);
                this.editView.setTouchEnabled(true);
                this.editorFrame.setOnTouchListener(null);
                this.editView.setMode(4);
                this.editView.invalidate();
                this.setBottomBarVisible(false);
                if (this.needTutorial) {
                    this.undoLayout.setVisibility(View.GONE);
                    this.tutorialText.setText(this.getResources().getString(R.string.str_drag_pointer));
                    this.tutorialLayout1.setVisibility(View.VISIBLE);
                    this.restoreButton.clearAnimation();
                    break;
                }
                break;
            case R.id.ibMainErase:
                this.selectMode(R.id.relMainErase, true);
                this.editView.setTouchEnabled(true);
                this.editorFrame.setOnTouchListener(null);
                this.editView.setMode(1);
                this.editView.invalidate();
                this.setBottomBarVisible(false);
                if (this.needTutorial) {
                    this.colorEraseLayout.setVisibility(View.GONE);
                    this.tutorialText.setText(this.getResources().getString(R.string.str_drag_pointer2));
                    this.tutorialLayout1.setVisibility(View.VISIBLE);
                    this.eraseButton.clearAnimation();
                    break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requestWindowFeature must come before setContentView, or Android throws at runtime.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.act_erase);
        this.bannerContainer = (LinearLayout) findViewById(R.id.banner_container);
        // With ads on, a banner is created and loaded into the container. With ads off, the
        // container's height is set to 0 so it takes no space.
        if (AdSettings.shouldShowAds(this.getApplicationContext())) {
            this.adView = new AdView(this, this.getString(R.string.FB_bannerads), AdSize.BANNER_HEIGHT_50);
            this.bannerContainer.addView(this.adView);
            this.adView.loadAd();
        } else {
            this.bannerContainer.getLayoutParams().height = 0;
        }
        // The slide animations are loaded before initViews and before any click, because
        // setBottomBarVisible uses them without a null check.
        this.upperAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.erase_upper);
        this.slideDownAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.erase_down_slide);
        this.scaleAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.erase_scale);
        this.initViews();
        this.dummyLogoLayout = (LinearLayout)this.findViewById(R.id.linDummyLogo);
        // These label fields refer to the same TextViews that initViews placed in modeLabels and
        // modeSubLabels. Only the sub-labels get click listeners here.
        this.eraseLabel = (TextView)this.findViewById(R.id.txtMainErase);
        this.autoLabel = (TextView)this.findViewById(R.id.txtMainAuto);
        this.cutLabel = (TextView)this.findViewById(R.id.txtMainCut);
        this.restoreLabel = (TextView)this.findViewById(R.id.txtMainRestore);
        this.zoomLabel = (TextView)this.findViewById(R.id.txtMainZoom);
        this.eraseSubLabel = (TextView)this.findViewById(R.id.txtEraseManual);
        this.eraseSubLabel.setOnClickListener(this);
        this.autoSubLabel = (TextView)this.findViewById(R.id.txtEraseAuto2);
        this.autoSubLabel.setOnClickListener(this);
        this.cutSubLabel = (TextView)this.findViewById(R.id.txtEraseCut);
        this.cutSubLabel.setOnClickListener(this);
        this.restoreSubLabel = (TextView)this.findViewById(R.id.txtEraseRestore);
        this.restoreSubLabel.setOnClickListener(this);
        this.zoomSubLabel = (TextView)this.findViewById(R.id.txtEraseZoom2);
        this.zoomSubLabel.setOnClickListener(this);
        this.preferences = this.getSharedPreferences("MyPrefs", MODE_PRIVATE);
        // The default of true means the tutorial runs whenever the preference has never been
        // written.
        this.needTutorial = this.preferences.getBoolean("needForTut", true);
        // The posted runnable runs after onCreate returns and the frame has been laid out, so it
        // sees the tutorial state set in the block below.
        this.editorFrame.post(new RefreshRunnable(this));
        // During the tutorial, every mode, save and header button starts disabled and the
        // alternate bottom layout is shown instead. setupEditor's non-tutorial branch turns them
        // back on.
        if (this.needTutorial) {
            this.bottomBgLayout.setVisibility(View.GONE);
            this.bottomLayout2.setVisibility(View.VISIBLE);
            this.arrowUpLayout.setVisibility(View.VISIBLE);
            this.autoButton.setEnabled(false);
            this.eraseButton.setEnabled(false);
            this.restoreButton.setEnabled(false);
            this.cutButton.setEnabled(false);
            this.zoomButton.setEnabled(false);
            this.bottomBgLayout.setEnabled(false);
            this.headerButton.setEnabled(false);
            this.saveButton.setEnabled(false);
            this.headerTitle.setText(this.getResources().getString(R.string.str_tutorial));
        }
    }

    @Override
    protected void onDestroy() {
        // adView exists only when ads were enabled in onCreate, which is why it is checked for
        // null. It is destroyed before super.onDestroy().
        if (this.adView != null) {
            this.adView.destroy();
        }
        super.onDestroy();
    }
}
