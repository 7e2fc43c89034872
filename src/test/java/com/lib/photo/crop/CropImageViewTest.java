/*
 * Checks CropImageView under Robolectric with native graphics. setUp fills a 50x40 bitmap whose
 * colours encode each pixel's own coordinates, lays it out in an activity and records imageRect
 * and the scale s. Drags are then expressed in source pixels times s, and the tests compare the
 * window with imageRect and the cropped bitmap's pixels with the source.
 */
package com.lib.photo.crop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Looper;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropImageViewTest {
    private final Bitmap src = Bitmap.createBitmap(50, 40, Bitmap.Config.ARGB_8888);
    private CropImageView view;
    private RectF img;
    private float s;

    @Before
    public void setUp() {
        for (int x = 0; x < 50; x++) {
            for (int y = 0; y < 40; y++) {
                // Opaque, with red holding x and green holding y, so (15, 4) is 0xFF0F0400 and any
                // cropped pixel names the source pixel it came from.
                src.setPixel(x, y, 0xFF000000 | x << 16 | y << 8);
            }
        }
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        view = new CropImageView(a, null);
        // A free aspect lets the corner and side drags change width and height independently.
        view.setFixedAspectRatio(false);
        view.setImageBitmap(src);
        a.setContentView(view);
        // Running the main looper lets layout finish, so imageRect is set before it is copied.
        shadowOf(Looper.getMainLooper()).idle();
        // A copy, so later changes to the view's field do not move the recorded rect.
        img = new RectF(view.imageRect);
        // Screen pixels per source pixel, taken from the 50-pixel-wide source.
        s = img.width() / 50;
    }

    private void drag(float x, float y, float dx, float dy) {
        int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
        for (int i = 0; i < 3; i++) {
            // Down at (x, y), then move and up both at (x + dx, y + dy): one complete drag.
            MotionEvent e = MotionEvent.obtain(0, 0, actions[i], x + (i > 0 ? dx : 0), y + (i > 0 ? dy : 0), 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    @Test
    public void cornerSideAndInsideDragsCropTheSourcePixels() {
        assertEquals(new RectF(view.window), img);
        // The top-left corner moves by (10, 8) source pixels, so the window starts at source (10,
        // 8).
        drag(img.left, img.top, 10 * s, 8 * s);
        // The right edge moves in by 10, from 50 to 40.
        drag(view.window.right, view.window.centerY(), -10 * s, 0);
        // Dragging from the middle moves the whole window by (5, -4), giving left 15, top 4, right
        // 45 and bottom 36: 30 by 32, from (15, 4) to (44, 35) inclusive.
        drag(view.window.centerX(), view.window.centerY(), 5 * s, -4 * s);
        Bitmap crop = view.getCroppedImage();
        assertEquals(30, crop.getWidth());
        assertEquals(32, crop.getHeight());
        assertEquals(src.getPixel(15, 4), crop.getPixel(0, 0));
        assertEquals(src.getPixel(44, 35), crop.getPixel(29, 31));
    }

    @Test
    public void windowStaysInsideTheImageAndResetsOnANewBitmap() {
        // The bottom-right corner is pulled in by half, leaving the top-left quarter of the image.
        drag(img.right, img.bottom, -img.width() / 2, -img.height() / 2);
        // An oversized move clamps the window against the image's right and bottom edges while
        // keeping its size.
        drag(view.window.centerX(), view.window.centerY(), 1000, 1000);
        assertEquals(img.right, view.window.right, 0.01f);
        assertEquals(img.bottom, view.window.bottom, 0.01f);
        assertEquals(img.width() / 2, view.window.width(), 0.01f);
        // The top-left corner, pushed far outside the image, is clamped to its edges, so the
        // window covers the whole image again.
        drag(view.window.left, view.window.top, -1000, -1000);
        assertEquals(img, new RectF(view.window));
        // Dragging a corner past the opposite one still leaves at least 40 px on each side, inside
        // the image.
        drag(img.left, img.top, 1000, 1000);
        assertTrue(view.window.width() >= 40 && view.window.height() >= 40);
        assertTrue(img.contains(view.window));
        // The left 20 columns make a 1:2 image, and the window resets to its full imageRect.
        view.setImageBitmap(Bitmap.createBitmap(src, 0, 0, 20, 40));
        assertEquals(view.window.height() / 2, view.window.width(), 0.01f);
        assertEquals(new RectF(view.window), view.imageRect);
    }
}
