/*
 * Tests the share screen, opened with a "path" extra that points to a real PNG in a JUnit
 * temporary folder. The checks cover the preview, sharing through the file provider behind a wait
 * dialog, the store links, the ad container that follows connectivity, and back opening Act_Exit.
 * @Before writes a fresh file for every test.
 */
package com.lordatro.changerpro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.lib.photo.multitouch.Act_Editor;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Made anew for each test; TemporaryFolder deletes it afterwards.
     */
    File saved;

    @Before
    public void savePhoto() throws Exception {
        saved = tmp.newFile("Photo_1.png");
        // A real 6x4 PNG written by the JVM.
        ImageIO.write(new BufferedImage(6, 4, BufferedImage.TYPE_INT_RGB), "png", saved);
        // The static Act_Editor.savedPath is set to the same file as the "path" extra, so both
        // point at it.
        Act_Editor.savedPath = saved.getPath();
    }

    Act_Share share() {
        return Robolectric.buildActivity(Act_Share.class, new Intent().putExtra("path", saved.getPath())).setup().get();
    }

    @Test
    public void showsTheSavedImage() {
        ImageView preview = share().findViewById(R.id.imgSharePreview);
        Bitmap shown = ((BitmapDrawable) preview.getDrawable()).getBitmap();
        // Without native graphics mode, the shadow bitmap records the file path it was decoded
        // from.
        assertEquals(saved.getPath(), shadowOf(shown).getCreatedFromPath());
        assertEquals(6, shown.getWidth());
        assertEquals(4, shown.getHeight());
    }

    @Test
    public void shareSendsTheFileThroughTheProvider() throws Exception {
        Act_Share share = share();
        share.findViewById(R.id.btnShare).performClick();
        Dialog wait = ShadowDialog.getLatestDialog();
        // Polls for up to 500 * 10 ms = 5 s for the background step to close the wait dialog.
        for (int i = 0; i < 500 && wait.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(wait.isShowing());
        Intent send = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.lordatro.changerpro.fileprovider", uri.getAuthority());
        // Reading back through the content resolver goes through the provider's openFile, so the
        // bytes must match the saved file exactly.
        try (InputStream in = share.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(saved.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void rateAndMoreAppsOpenTheStore() {
        Act_Share share = share();
        share.findViewById(R.id.btnShareRate).performClick();
        assertEquals("market://details?id=com.lordatro.changerpro", shadowOf(share).getNextStartedActivity().getDataString());
        share.findViewById(R.id.btnShareMore).performClick();
        assertEquals(AdSettings.storeUrl, shadowOf(share).getNextStartedActivity().getDataString());
    }

    @Test
    public void nativeAdShowsWhenOnline() {
        assertEquals(View.VISIBLE, share().findViewById(R.id.shareAdContainer).getVisibility());
    }

    @Test
    public void offlineHidesAdAndRefusesMoreApps() {
        // Reuses the HomesTest helper to drop the active network.
        HomesTest.offline();
        Act_Share share = share();
        assertEquals(View.GONE, share.findViewById(R.id.shareAdContainer).getVisibility());
        share.findViewById(R.id.btnShareMore).performClick();
        assertNull(shadowOf(share).getNextStartedActivity());
        assertEquals("Please check your data connection...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backOpensExit() {
        Act_Share share = share();
        share.onBackPressed();
        assertEquals(Act_Exit.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
        // Back starts the exit screen but keeps the share screen alive, so the exit screen's first
        // button can return to it.
        assertFalse(share.isFinishing());
    }
}
