/*
 * Robolectric tests for the crop screen. Each launch is fed a generated four-colour PNG, either
 * through a registered content Uri or as a file in the cache folder. The tests then check that the
 * image is fitted to the screen, that unreadable input closes the screen, that the flips mirror
 * the image, that Done hands the image to Act_Erase, and that the two-step guide is shown once.
 * The guide is gated by "crop_help" in "MyPrefs". Native graphics mode is on, so pixels are really
 * drawn and can be read back.
 */
package com.lordatro.changerpro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.lib.photo.multitouch.Act_Erase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActCropTest {
    // Quadrant colours of the 40x20 source: top-left, top-right, bottom-left, bottom-right.
    private static final int[] Q = { 0xFFFF0000, 0xFF00FF00, 0xFF0000FF, 0xFFFFFF00 };
    /**
     * The application context whose content resolver shadow and shared preferences open() and
     * contentIntent() prepare before each launch.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private byte[] png() {
        Bitmap b = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 20; y++) {
                // x / 20 picks the column half (0 or 1) and y / 10 * 2 picks the row half (0 or
                // 2). For example, pixel (25, 15) gives 1 + 2 = 3, the yellow bottom-right
                // quadrant.
                b.setPixel(x, y, Q[x / 20 + y / 10 * 2]);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quadrant colours come back exact after decoding; the quality
        // argument is ignored for PNG.
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private Intent contentIntent() {
        Uri uri = Uri.parse("content://photos/1");
        // Each call registers a new stream because a ByteArrayInputStream is spent once read; the
        // second launch in the guide test depends on this.
        shadowOf(context.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png()));
        // "homecrop" set to 1 together with a data Uri selects the content-Uri route; the "uri"
        // extra instead carries a plain file path.
        return new Intent().putExtra("homecrop", 1).setData(uri);
    }

    private Act_Crop open(boolean guideSeen) {
        // The stored flag is the inverse of guideSeen: true means the guide is still due.
        context.getSharedPreferences("MyPrefs", 0).edit().putBoolean("crop_help", !guideSeen).commit();
        // setup() runs the full create-start-resume cycle, so the photo is loaded and any guide
        // dialog is already showing when this returns.
        return Robolectric.buildActivity(Act_Crop.class, contentIntent()).setup().get();
    }

    @Test
    public void opensFromContentUriAndFilePathFittedAndShown() throws Exception {
        String path = context.getCacheDir() + "/p.png";
        Files.write(Paths.get(path), png());
        Act_Crop fromPath = Robolectric.buildActivity(Act_Crop.class, new Intent().putExtra("uri", path)).setup().get();
        for (Act_Crop a : new Act_Crop[] { open(true), fromPath }) {
            // 40x20 fitted to the 320 px wide screen.
            assertEquals(320, a.bitmap.getWidth());
            // The aspect ratio is kept: 320 / 40 = 8, so the height is 20 * 8 = 160.
            assertEquals(160, a.bitmap.getHeight());
            // Before any user change, the crop view returns the whole fitted bitmap.
            assertTrue(a.cropView.getCroppedImage().sameAs(a.bitmap));
        }
    }

    @Test
    public void unreadablePhotoClosesTheScreenWithAMessage() {
        Uri notAnImage = Uri.parse("content://photos/2");
        // Two bytes cannot decode as an image, and the second intent names a file that does not
        // exist; both cases must end the same way.
        shadowOf(context.getContentResolver()).registerInputStream(notAnImage, new ByteArrayInputStream(new byte[] { 1, 2 }));
        for (Intent i : new Intent[] { new Intent().putExtra("homecrop", 1).setData(notAnImage),
                new Intent().putExtra("uri", context.getCacheDir() + "/missing.jpg") }) {
            Act_Crop a = Robolectric.buildActivity(Act_Crop.class, i).setup().get();
            assertTrue(a.isFinishing());
            assertEquals(a.getString(R.string.str_open_error), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void flipButtonsMirrorTheImageInTheCropView() {
        Act_Crop a = open(true);
        a.horizontalFlipButton.performClick();
        // After a horizontal flip, the top-left corner shows the top-right quadrant.
        assertEquals(Q[1], a.cropView.getCroppedImage().getPixel(0, 0));
        a.verticalFlipButton.performClick();
        // The vertical flip adds to the horizontal one rather than replacing it, so the corner now
        // shows the bottom-right quadrant.
        assertEquals(Q[3], a.cropView.getCroppedImage().getPixel(0, 0));
    }

    @Test
    public void doneHandsTheCropToEraseAndFinishes() {
        Act_Crop a = open(true);
        a.doneButton.performClick();
        // The image travels to the next screen through the static sharedBitmap and is compared by
        // content.
        assertTrue(Act_Crop.sharedBitmap.sameAs(a.bitmap));
        assertEquals(Act_Erase.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void guideShowsTwoStepsOnceThenNeverAgain() {
        Act_Crop a = open(false);
        Dialog d = ShadowDialog.getLatestDialog();
        TextView text = d.findViewById(R.id.txtGuideMain);
        assertEquals(a.getString(R.string.str_crop1), text.getText().toString());
        d.findViewById(R.id.imgGuideNext).performClick();
        // startsWith allows the second step's text to carry more after str_crop2.
        assertTrue(text.getText().toString().startsWith(a.getString(R.string.str_crop2)));
        assertTrue(d.isShowing());
        // The flag is cleared only by the second Next, not by reaching the second step.
        assertTrue(a.preferences.getBoolean("crop_help", true));
        d.findViewById(R.id.imgGuideNext).performClick();
        assertFalse(d.isShowing());
        assertFalse(a.preferences.getBoolean("crop_help", true));
        Robolectric.buildActivity(Act_Crop.class, contentIntent()).setup();
        // A new launch shows no new dialog, so the latest dialog is still the old guide.
        assertSame(d, ShadowDialog.getLatestDialog());
    }

    @Test
    public void interstitialIsLoadedAgainAfterItCloses() {
        // The field is private, so it is read by reflection. With the ad library used here, show()
        // spends the load and reports a close, so isLoaded being true proves that the close
        // handler loads again.
        InterstitialAd ad = ReflectionHelpers.getField(open(true), "interstitialAd");
        ad.show();
        assertTrue(ad.isLoaded());
    }
}
