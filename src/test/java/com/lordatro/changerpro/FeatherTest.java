/*
 * Tests the feather screen. It takes its image from the static Act_Erase.resultBitmap, keeps the
 * current result in the static Act_Feather.sourceBitmap, and feathers it in the background behind
 * a progress dialog. Each of its three buttons writes the current image back to
 * Act_Erase.resultBitmap and opens Act_Editor. Because the screens share these statics, open()
 * resets them before every launch. featherBitmap is also tested directly on a bitmap whose columns
 * 0 to 9 are transparent and whose later columns are opaque red.
 */
package com.lordatro.changerpro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import com.lib.photo.multitouch.Act_Editor;
import com.lib.photo.multitouch.Act_Erase;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeatherTest {

    /** 40x40 red square whose left 10 columns are transparent. */
    private static Bitmap cutOut() {
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFFFF0000);
        // A pixel value of 0 is fully transparent, so the edge runs between column 9 and column
        // 10.
        for (int y = 0; y < 40; y++) for (int x = 0; x < 10; x++) b.setPixel(x, y, 0);
        return b;
    }

    /**
     * Unlike ActCropTest, the help flag is written as given: true means the guide is shown.
     */
    private static Act_Feather open(boolean help) {
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
                .edit().putBoolean("feather_help", help).commit();
        // Set before the activity is built, so the screen starts from this image.
        Act_Erase.resultBitmap = cutOut();
        Act_Feather a = Robolectric.buildActivity(Act_Feather.class).setup().get();
        // Runs posted main-thread work, which the size checks in showsCutOutOnBackdrop rely on.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static Bitmap shown(android.widget.ImageView v) {
        return ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    @Test
    public void showsCutOutOnBackdrop() {
        Act_Feather a = open(false);
        assertSame(Act_Erase.resultBitmap, Act_Feather.sourceBitmap);
        assertSame(Act_Feather.sourceBitmap, shown(a.featherImage));
        assertTrue(a.screenWidth > 0 && a.availableHeight > 0);
        assertEquals(a.availableHeight, shown(a.mainImage).getHeight());
        // The preview's width matches the 40 px source width.
        assertEquals(40, a.previewLayout.getLayoutParams().width);
    }

    @Test
    public void seekBarFeathersAndZeroRestores() throws Exception {
        Act_Feather a = open(false);
        SeekBar seek = a.findViewById(R.id.seekFeather);
        seek.setProgress(5);
        // setProgress alone does not end a touch, so the listener is called as if the user had
        // released the thumb.
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Polls for up to 100 * 50 ms = 5 s, letting the main looper deliver the background
        // result, until sourceBitmap is replaced.
        for (int i = 0; i < 100 && Act_Feather.sourceBitmap == Act_Erase.resultBitmap; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The first opaque column at radius 5 gets alpha 255 / 6 = 42 in integer arithmetic.
        assertEquals(255 / 6, Act_Feather.sourceBitmap.getPixel(10, 5) >>> 24);
        assertSame(Act_Feather.sourceBitmap, shown(a.featherImage));
        seek.setProgress(0);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        // Progress 0 shows the unfeathered image again.
        assertSame(Act_Erase.resultBitmap, shown(a.featherImage));
    }

    @Test
    public void buttonsOpenEditorWithCutOut() {
        Act_Feather a = open(false);
        for (int id : new int[] { R.id.btnFeatherApply, R.id.btnFeatherConfirm, R.id.btnFeatherRevert }) {
            // A fresh bitmap for each button, so the assertSame proves that this click copied it.
            Act_Feather.sourceBitmap = cutOut();
            a.findViewById(id).performClick();
            assertSame(Act_Feather.sourceBitmap, Act_Erase.resultBitmap);
            assertEquals(Act_Editor.class.getName(),
                    shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void panelButtonHidesAndShowsSeekPanel() {
        Act_Feather a = open(false);
        View panel = a.findViewById(R.id.btnFeatherPanel);
        panel.performClick();
        assertEquals(View.VISIBLE, a.bottomSeekLayout.getVisibility());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The panel shows on the click and hides itself within one second.
        assertEquals(View.GONE, a.bottomSeekLayout.getVisibility());
        panel.performClick();
        assertEquals(View.VISIBLE, a.bottomSeekLayout.getVisibility());
    }

    @Test
    public void helpShowsTwoStepsOnlyOnFirstUse() {
        Act_Feather a = open(true);
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        android.widget.TextView text = d.findViewById(R.id.txtGuideMain);
        assertEquals(a.getString(R.string.str_fether1), text.getText().toString());
        d.findViewById(R.id.imgGuideNext).performClick();
        assertTrue(text.getText().toString().startsWith(a.getString(R.string.str_fether2)));
        d.findViewById(R.id.imgGuideNext).performClick();
        assertFalse(d.isShowing());
        Robolectric.buildActivity(Act_Feather.class).setup();
        // This launch skips open() and keeps the flag as the guide left it, so no new dialog
        // appears.
        assertSame(d, ShadowDialog.getLatestDialog());
    }

    @Test
    public void featherSoftensEdgeOnly() {
        Bitmap src = cutOut();
        Act_Feather a = open(false);
        Bitmap five = a.featherBitmap(src, 5);
        Bitmap ten = a.featherBitmap(src, 10);
        // Columns that were transparent stay fully transparent.
        assertEquals(0, five.getPixel(9, 20));
        assertEquals(255 / 6, five.getPixel(10, 20) >>> 24);
        int prev = 0;
        // With prev starting at 0, column 10 must be above 0, and each later column must be
        // strictly above the one before while staying below 255.
        for (int x = 10; x <= 14; x++) {
            int alpha = five.getPixel(x, 20) >>> 24;
            assertTrue(alpha > prev && alpha < 255);
            prev = alpha;
        }
        // At radius 5, column 15 is back to opaque red, so only five columns past the edge change.
        assertEquals(0xFFFF0000, five.getPixel(15, 20));
        // featherBitmap returns a new bitmap and leaves its source untouched.
        assertEquals(0xFFFF0000, src.getPixel(10, 20));
        // A larger radius spreads farther: at radius 10, column 15 is still partly transparent,
        // and column 20 is opaque.
        assertTrue((ten.getPixel(15, 20) >>> 24) < 255);
        assertEquals(0xFFFF0000, ten.getPixel(20, 20));
    }
}
