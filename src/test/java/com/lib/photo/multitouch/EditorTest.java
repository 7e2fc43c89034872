/*
 * Exercises Act_Editor under Robolectric. open writes the "editor_help" flag, passes a 60x50
 * cut-out through Act_Erase.resultBitmap, builds the activity and runs the main looper. The tests
 * check the first backdrop and the movable cut-out, the backdrop buttons and colour dialog, saving
 * a JPEG under DCIM and opening Act_Share, a save that fails, and the two-step help shown only
 * when the flag is set.
 */
package com.lib.photo.multitouch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lordatro.changerpro.Act_Share;
import com.lordatro.changerpro.AdSettings;
import com.lordatro.changerpro.R;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    private static Act_Editor open(boolean help) {
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
                .edit().putBoolean("editor_help", help).commit();
        Act_Erase.resultBitmap = Bitmap.createBitmap(60, 50, Bitmap.Config.ARGB_8888);
        Act_Editor a = Robolectric.buildActivity(Act_Editor.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void opensWithFirstBackdropAndMovableCutOut() {
        Act_Editor a = open(false);
        // The cut-out is shown as the given bitmap and carries a MultiTouchListener so it can be
        // moved.
        assertSame(Act_Erase.resultBitmap, ((BitmapDrawable) a.editorImage.getDrawable()).getBitmap());
        assertTrue(shadowOf(a.editorImage).getOnTouchListener() instanceof MultiTouchListener);
        // 360x480 fitted into the area: the height fills it.
        assertEquals(a.targetHeight, a.editBitmap.getHeight());
        // The width keeps the 3:4 shape; for example, a target height of 800 gives a width of 600.
        assertEquals(Math.round(a.targetHeight * 0.75f), a.editBitmap.getWidth());
        // Pixel (5, 5) reads the first backdrop's colour.
        assertEquals(0xFF4FA3E0, a.editBitmap.getPixel(5, 5));
        ViewGroup.LayoutParams p = a.backgroundLayout.getLayoutParams();
        // The background layout is sized exactly to the backdrop bitmap.
        assertEquals(a.editBitmap.getWidth(), p.width);
        assertEquals(a.editBitmap.getHeight(), p.height);
    }

    @Test
    public void backdropButtonsAndColourPicker() {
        Act_Editor a = open(false);
        Set<Integer> colours = new HashSet<>();
        // Each button puts editBitmap into the preview, and the colours read at (5, 5) must all
        // differ, nine in total.
        for (int id : new int[] { R.id.ibEditorBg1, R.id.ibEditorBg6, R.id.ibEditorBg7, R.id.ibEditorBg8,
                R.id.ibEditorBg9, R.id.ibEditorBg10, R.id.ibEditorBg11, R.id.ibEditorBg12, R.id.ibEditorBg13 }) {
            a.findViewById(id).performClick();
            assertSame(a.editBitmap, ((BitmapDrawable) a.previewImage.getDrawable()).getBitmap());
            colours.add(a.editBitmap.getPixel(5, 5));
        }
        assertEquals(9, colours.size());
        // Red 200 is 0xC8; cancelling leaves the backdrop as it was.
        pick(a, 200, AlertDialog.BUTTON_NEGATIVE);
        assertSame(a.editBitmap, ((BitmapDrawable) a.previewImage.getDrawable()).getBitmap());
        // Confirming makes the layout fill its parent in solid 0xFFC80000 and clears the preview's
        // bitmap.
        pick(a, 200, AlertDialog.BUTTON_POSITIVE);
        assertEquals(0xFFC80000, a.backgroundColor);
        assertEquals(0xFFC80000, ((ColorDrawable) a.backgroundLayout.getBackground()).getColor());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, a.backgroundLayout.getLayoutParams().width);
        assertNull(((BitmapDrawable) a.previewImage.getDrawable()).getBitmap());
    }

    private static void pick(Act_Editor a, int red, int button) {
        a.findViewById(R.id.btnEditorColor).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((SeekBar) ((ViewGroup) shadowOf(d).getView()).getChildAt(1)).setProgress(red);
        d.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void saveWritesJpegAndOpensShare() throws Exception {
        // AsyncTask work runs inline, so the save ends before the looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Act_Editor a = open(false);
        a.findViewById(R.id.btnEditorSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                AdSettings.folderName);
        // The file goes straight into DCIM under AdSettings.folderName.
        assertEquals(dir.getPath(), new File(Act_Editor.savedPath).getParent());
        byte[] jpeg = Files.readAllBytes(new File(Act_Editor.savedPath).toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // The saved image has the size of the whole backdrop layout.
        assertEquals(a.addBgLayout.getWidth(), saved.getWidth());
        assertEquals(a.addBgLayout.getHeight(), saved.getHeight());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Act_Share.class.getName(), next.getComponent().getClassName());
        // The share screen receives the saved file through the "path" extra.
        assertEquals(Act_Editor.savedPath, next.getStringExtra("path"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void failedSaveShowsTheErrorAndStaysInTheEditor() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        // A file where the folder should be, so the folder cannot be made.
        assertTrue(new File(dcim, AdSettings.folderName).createNewFile());
        Act_Editor a = open(false);
        a.findViewById(R.id.btnEditorSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A failed save shows str_save_error, starts nothing and keeps the editor open.
        assertEquals(a.getString(R.string.str_save_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
    }

    @Test
    public void helpShowsTwoStepsOnlyOnFirstUse() {
        Act_Editor a = open(true);
        Dialog d = ShadowDialog.getLatestDialog();
        TextView text = d.findViewById(R.id.txtGuideMain);
        // The first step shows str_editor1; each next click advances, and the second one closes
        // the dialog.
        assertEquals(a.getString(R.string.str_editor1), text.getText().toString());
        d.findViewById(R.id.imgGuideNext).performClick();
        assertTrue(text.getText().toString().startsWith(a.getString(R.string.str_editor2)));
        d.findViewById(R.id.imgGuideNext).performClick();
        assertFalse(d.isShowing());
        // A second editor shows no new dialog, so the help appears on first use only.
        Robolectric.buildActivity(Act_Editor.class).setup();
        assertSame(d, ShadowDialog.getLatestDialog());
    }
}
