/*
 * Tests EraseView on its own. make builds an opaque 100x100 bitmap of equal vertical colour bands,
 * sets a mode, radius 10 and no offset, and logs each finished action as "s" plus its code and
 * each undo or redo state change as "u" or "r" plus a boolean. Each test then strokes the view and
 * reads its final bitmap, checking pixels and the log.
 */
package com.lib.photo.multitouch;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;

import android.graphics.*;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraseViewTest {
	private final List<String> log = new ArrayList<String>();
	private EraseView view;

	/** A 100x100 opaque bitmap, as a decoded JPEG is, of equal vertical bands in these colours; no offset, radius 10. */
	private void make(int mode, int... bands) {
		Bitmap b = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		// The band index is x * count / 100, so four bands are 25 px wide each.
		for (int x = 0; x < 100; x++) for (int y = 0; y < 100; y++) b.setPixel(x, y, bands[x * bands.length / 100]);
		b.setHasAlpha(false);
		view = new EraseView(RuntimeEnvironment.getApplication());
		view.setImageBitmap(b);
		view.setTouchEnabled(true);
		view.setMode(mode);
		view.setOffset(0);
		view.setRadius(10);
		view.setActionListener(s -> log.add("s" + s));
		view.setUndoRedoListener(new UndoRedoListener() {
			public void onUndoStateChanged(boolean on) { log.add("u" + on); }
			public void onRedoStateChanged(boolean on) { log.add("r" + on); }
		});
		log.clear();
	}

	private boolean touch(int action, float x, float y) {
		return view.dispatchTouchEvent(obtain(0, 0, action, x, y, 0));
	}

	private void stroke(float... xy) {
		for (int i = 0; i < xy.length; i += 2) touch(i == 0 ? ACTION_DOWN : ACTION_MOVE, xy[i], xy[i + 1]);
		touch(ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]);
	}

	private int px(int x, int y) {
		return view.getFinalBitmap().getPixel(x, y);
	}

	@Test
	public void eraseUsesOffsetRadiusAndScale() {
		make(1, Color.RED);
		view.setOffset(30);
		// Offset 30 lifts the line from y=80 to y=50, and radius 10 leaves y=65 red.
		stroke(20, 80, 60, 80);
		assertEquals("[utrue, rfalse, s1]", log.toString());
		assertEquals(0, px(40, 50));
		assertEquals(Color.RED, px(40, 65));
		assertEquals(Color.RED, px(40, 80));
		// Drawing the result over green shows that the erased pixels are transparent, even though
		// the source had no alpha.
		Bitmap over = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		over.eraseColor(Color.GREEN);
		new Canvas(over).drawBitmap(view.getFinalBitmap(), 0, 0, null);
		assertEquals(Color.GREEN, over.getPixel(40, 50));
		// At scale 2, offset and radius act halved: 30 / 2 = 15 puts the spot at y=5, and 10 / 2 =
		// 5 leaves y=12 red.
		view.updateScale(2);
		stroke(20, 20);
		assertEquals(0, px(20, 5));
		assertEquals(Color.RED, px(20, 12));
	}

	@Test
	public void autoClearsConnectedWithinThreshold() {
		make(2, 0xFF808080, 0xFF949494, Color.BLUE, 0xFF808080);
		// At threshold 10 the lighter band (20 brighter) stops the fill, so only x 0 to 24 clears.
		view.setThreshold(10);
		stroke(5, 50);
		assertEquals(0, px(24, 99));
		assertEquals(0xFF949494, px(25, 50));
		view.undo();
		// At threshold 30 the second band joins, blue stops the fill, and the last grey band, not
		// connected, stays.
		view.setThreshold(30);
		stroke(5, 50);
		assertEquals(0, px(49, 0));
		assertEquals(Color.BLUE, px(60, 50));
		assertEquals(0xFF808080, px(90, 50));
		// A touch outside the bitmap adds nothing to the log.
		stroke(150, 50);
		assertEquals("[utrue, rfalse, s2, ufalse, rtrue, utrue, rfalse, s2]", log.toString());
	}

	@Test
	public void lassoCutsInsideOrOutsideOnce() {
		make(3, Color.RED);
		stroke(20, 20, 80, 20, 80, 80, 20, 80);
		// A lasso stroke alone erases nothing and logs 5, waiting for a side.
		assertEquals("[ufalse, rfalse, s5]", log.toString());
		view.setCutOutside(false);
		assertEquals(0, px(50, 50));
		assertEquals(Color.RED, px(5, 5));
		view.undo();
		view.setCutOutside(true);
		// After undo, choosing a side with no new lasso changes nothing.
		assertEquals(Color.RED, px(5, 5));
		stroke(20, 20, 80, 20, 80, 80, 20, 80);
		view.setCutOutside(true);
		assertEquals(0, px(5, 5));
		assertEquals(Color.RED, px(50, 50));
		assertEquals("s3", log.get(log.size() - 1));
	}

	@Test
	public void restorePaintsBackIdleModesDoNot() {
		make(1, Color.RED);
		stroke(50, 50);
		// Restore paints back the spot erased by the previous stroke.
		view.setMode(4);
		stroke(50, 50);
		assertEquals(Color.RED, px(50, 50));
		assertEquals("s4", log.get(log.size() - 1));
		view.setTouchEnabled(false);
		// With touch disabled, or in mode 0, the view declines the down event.
		assertFalse(touch(ACTION_DOWN, 50, 50));
		view.setTouchEnabled(true);
		view.setMode(0);
		assertFalse(touch(ACTION_DOWN, 50, 50));
	}

	@Test
	public void undoRedoOrder() {
		make(1, Color.RED);
		stroke(20, 20);
		stroke(80, 80);
		log.clear();
		// Undo removes the latest stroke first, and redo puts it back.
		view.undo();
		assertTrue(px(80, 80) != 0 && px(20, 20) == 0);
		view.undo();
		assertTrue(px(20, 20) != 0);
		view.redo();
		assertTrue(px(80, 80) != 0 && px(20, 20) == 0);
		// A new stroke clears the redo history, so the redo after it changes nothing.
		stroke(50, 50);
		view.redo();
		assertTrue(px(80, 80) != 0);
		assertEquals("[utrue, rtrue, ufalse, rtrue, utrue, rtrue, utrue, rfalse, s1]", log.toString());
	}
}
