/*
 * Drives Act_Erase under Robolectric. start writes the tutorial flag to "MyPrefs", hands a 100x100
 * bitmap (grey on the left, lighter on the right) to the activity through Act_Crop.sharedBitmap,
 * then builds the activity. Helpers click buttons, send strokes to editView and read pixels of its
 * final bitmap. The tests cover the tutorial's chain of hints, the back dialog, each tool, undo
 * and redo, the bottom bar, saving, and clicks before an image exists.
 */
package com.lib.photo.multitouch;

import static android.view.MotionEvent.*;
import static android.view.View.*;
import static com.lordatro.changerpro.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.*;
import android.view.*;
import android.widget.SeekBar;

import com.lordatro.changerpro.*;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

/** The photo is grey, lighter on the right half, shown at 320x320; the pointer is 200 px above the finger. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActEraseTest {
	private static final int GREY = 0xFF808080;
	private Act_Erase a;

	private final android.content.SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", 0);

	private void start(boolean tutorial) {
		// commit writes synchronously, so the flag is stored before the activity reads it during
		// setup.
		prefs.edit().putBoolean("needForTut", tutorial).commit();
		Bitmap b = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		b.eraseColor(GREY);
		for (int x = 50; x < 100; x++) for (int y = 0; y < 100; y++) b.setPixel(x, y, 0xFF949494);
		// This static field is the activity's input, so it must be set before the activity is
		// built.
		Act_Crop.sharedBitmap = b;
		a = Robolectric.buildActivity(Act_Erase.class).setup().get();
	}

	private View v(int id) {
		return a.findViewById(id);
	}

	private void click(int id) {
		v(id).performClick();
		// Runs the main looper 400 ms ahead, so work posted with a delay after the click happens
		// before the next check.
		ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
	}

	private void vis(int visibility, int id) {
		assertEquals(visibility, v(id).getVisibility());
	}

	/** Picks the tool, uses it, and checks that the next hint shows. */
	private void step(int button, Runnable action, int hint) {
		click(button);
		action.run();
		vis(VISIBLE, hint);
	}

	private static void touch(View view, int action, float x, float y) {
		view.dispatchTouchEvent(obtain(0, 0, action, x, y, 0));
	}

	private void stroke(float... xy) {
		// The first pair is the down event and the remaining pairs are moves; the up event repeats
		// the last point.
		for (int i = 0; i < xy.length; i += 2) touch(a.editView, i == 0 ? ACTION_DOWN : ACTION_MOVE, xy[i], xy[i + 1]);
		touch(a.editView, ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]);
	}

	private void square() {
		// With the pointer 200 px above the finger, this traces the square from (100, 100) to
		// (200, 200) in the displayed image.
		stroke(100, 300, 200, 300, 200, 400, 100, 400);
	}

	private int px(int x, int y) {
		return a.editView.getFinalBitmap().getPixel(x, y);
	}

	/** Waits until the worker thread has run the undo or redo and dismissed the dialog. */
	private static void awaitDialog() throws InterruptedException {
		// Polls at most 1000 times at 10 ms each, about ten seconds.
		for (int i = 0; i < 1000 && ShadowDialog.getLatestDialog().isShowing(); i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
	}

	@Test
	public void tutorialStepsToTheTips() {
		start(true);
		vis(VISIBLE, relArraowUpErase);
		click(ibEraseDownArrow);
		vis(VISIBLE, relEraseColor);
		// stroke(50, 250) puts the pointer on (50, 50) in the grey left half.
		step(ibMainErase, () -> stroke(50, 250), relEraseAuto);
		step(ibMainAuto, () -> stroke(50, 250), relEraseRoundCut);
		step(ibMainCut, this::square, linEraseTutorialCropInOut);
		// The cut bar stays hidden until a side is chosen for the lasso.
		vis(GONE, relCut);
		step(relCutInside, () -> { }, relEraseUndo);
		step(ibMainRestore, () -> stroke(50, 250), relEraseZoom);
		click(ibMainZoom);
		View frame = v(relFeatherMain2);
		touch(frame, ACTION_DOWN, 10, 10);
		touch(frame, ACTION_UP, 10, 10);
		// Done on the tips dialog ends the tutorial. The checks that follow show the flag cleared,
		// pixel (0, 0) still grey, undo disabled and the zoom listener removed from the frame.
		ShadowDialog.getLatestDialog().findViewById(btnTipsDone).performClick();
		assertFalse(prefs.getBoolean("needForTut", true));
		assertEquals(GREY, px(0, 0));
		assertFalse(v(ibEraseUndo).isEnabled());
		assertNull(shadowOf(frame).getOnTouchListener());
	}

	private static void answer(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void backInTutorialAsksToSkip() {
		start(true);
		// During the tutorial, back asks first; the negative answer keeps the screen, and the
		// positive one finishes it and clears the flag.
		a.onBackPressed();
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(a.isFinishing());
		a.onBackPressed();
		answer(AlertDialog.BUTTON_POSITIVE);
		assertTrue(a.isFinishing());
		assertFalse(prefs.getBoolean("needForTut", true));
	}

	@Test
	public void manualEraseUsesSizeAndOffset() {
		start(false);
		((SeekBar) v(seekEraseRadius)).setProgress(0);
		((SeekBar) v(seekEraseOffset)).setProgress(350);
		// With these settings the touch at y=150 erases (100, 100), 50 px higher, with a spot too
		// small to reach (100, 113).
		stroke(100, 150);
		assertEquals(0, Color.alpha(px(100, 100)));
		assertEquals(GREY, px(100, 113));
	}

	private void threshold(int progress) {
		SeekBar bar = (SeekBar) v(seekThresold2);
		bar.setProgress(progress);
		// setProgress does not call onStopTrackingTouch, so it is called here to make the activity
		// apply the new value.
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
	}

	@Test
	public void autoEraseUsesThreshold() {
		start(false);
		click(ibMainAuto);
		threshold(0);
		// At threshold 0 only the grey half is cleared; the lighter half differs by 0x94 - 0x80 =
		// 20.
		stroke(50, 250);
		assertEquals(0, px(50, 50));
		assertEquals(0xFF949494, px(250, 50));
		a.editView.undo();
		// A threshold of 20 covers that difference, so the same stroke also clears the right half.
		threshold(20);
		stroke(50, 250);
		assertEquals(0, px(250, 50));
	}

	@Test
	public void lassoCutsInsideAndOutside() {
		start(false);
		click(ibMainCut);
		square();
		vis(GONE, relCut);
		// Choosing a side applies the cut and shows the cut bar again; inside clears the square
		// and keeps the corner.
		click(relCutInside);
		vis(VISIBLE, relCut);
		assertEquals(0, px(150, 150));
		assertEquals(GREY, px(20, 20));
		a.editView.undo();
		square();
		// After undo, a fresh square cut outside does the reverse.
		click(relCutOutSide);
		assertEquals(GREY, px(150, 150));
		assertEquals(0, px(20, 20));
	}

	@Test
	public void restoreShowsPreviewAndPaintsBack() {
		start(false);
		stroke(150, 350);
		click(ibMainRestore);
		// The restore preview is the frame's first child.
		EraseView preview = (EraseView) ((ViewGroup) v(relFeatherMain2)).getChildAt(0);
		assertEquals(VISIBLE, preview.getVisibility());
		// Erased areas show in the preview with green above the photo's 0x80.
		assertTrue(Color.green(preview.getFinalBitmap().getPixel(150, 150)) > 0x90);
		stroke(150, 350);
		assertEquals(GREY, px(150, 150));
		click(ibMainErase);
		assertEquals(GONE, preview.getVisibility());
	}

	@Test
	public void zoomMovesAndScales() {
		start(false);
		click(ibMainZoom);
		View frame = v(relFeatherMain2);
		// One finger moving 30 px translates the frame by 30.
		touch(frame, ACTION_DOWN, 40, 10);
		touch(frame, ACTION_MOVE, 70, 10);
		assertEquals(30f, frame.getTranslationX(), 0.1f);
		// | 256 puts pointer index 1 in the action's index bits; the fingers move from 100 px
		// apart to 200 px, doubling the scale.
		frame.dispatchTouchEvent(MultiTouchListenerTest.event(ACTION_POINTER_DOWN | 256, 70, 10, 170, 10));
		frame.dispatchTouchEvent(MultiTouchListenerTest.event(ACTION_MOVE, 70, 10, 270, 10));
		assertEquals(2f, frame.getScaleX(), 0.01f);
	}

	@Test
	public void undoRedoButtons() throws InterruptedException {
		start(false);
		View undo = v(ibEraseUndo), redo = v(ibEraseRedo);
		stroke(50, 250);
		assertTrue(undo.isEnabled() && !redo.isEnabled());
		click(ibEraseUndo);
		// Undo and redo run on a worker thread behind a dialog, so the state is read only after
		// the dialog closes.
		awaitDialog();
		assertTrue(redo.isEnabled() && !undo.isEnabled());
		assertEquals(GREY, px(50, 50));
		click(ibEraseRedo);
		awaitDialog();
		assertTrue(undo.isEnabled());
		assertEquals(0, px(50, 50));
	}

	@Test
	public void bottomBarHidesAndShows() {
		start(false);
		click(relEraseBottomArrowDown);
		vis(GONE, relEraseBottomBg);
		vis(VISIBLE, relEraseBottom2);
		click(ibEraseDownArrow);
		vis(VISIBLE, relEraseBottomBg);
		vis(INVISIBLE, relEraseBottom2);
	}

	@Test
	public void saveOpensFeather() {
		start(false);
		stroke(50, 250);
		click(relEraseSave);
		assertEquals(Act_Feather.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// The erased bitmap is handed to the next screen through this static field.
		assertEquals(0, Act_Erase.resultBitmap.getPixel(50, 50));
	}

	@Test
	public void beforeEditorToastButHeaderCloses() {
		// Only create() runs here; a tool click then shows the str_get_image toast, yet the header
		// button still finishes the screen.
		a = Robolectric.buildActivity(Act_Erase.class).create().get();
		v(ibMainErase).performClick();
		assertEquals(a.getString(R.string.str_get_image), ShadowToast.getTextOfLatestToast());
		v(ibEraseHeader).performClick();
		assertTrue(a.isFinishing());
	}
}
