/*
 * Feeds MultiTouchListener hand-built events on a plain View. The tests check the translation,
 * scale limit and rotation it applies, and when its GestureListener hears a gesture start and end.
 */
package com.lib.photo.multitouch;

import static android.view.MotionEvent.*;
import static org.junit.Assert.assertEquals;

import android.view.*;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class MultiTouchListenerTest {
	private final View view = new View(RuntimeEnvironment.getApplication());

	/** An event with one pointer per (x, y) pair. */
	static MotionEvent event(int action, float... xy) {
		int n = xy.length / 2;
		PointerProperties[] props = new PointerProperties[n];
		PointerCoords[] coords = new PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new PointerProperties();
			props[i].id = i;
			coords[i] = new PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// n pointers with ids 0 to n-1; precision 1 leaves the coordinates as given.
		return obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/** Fingers down at the origin and (x2, 0), then moved to the given points. */
	private void twoFingers(MultiTouchListener l, float x2, float... moved) {
		l.onTouch(view, event(ACTION_DOWN, 0, 0));
		// | 256 sets pointer index 1 in the action's index bits, for the second finger.
		l.onTouch(view, event(ACTION_POINTER_DOWN | 256, 0, 0, x2, 0));
		l.onTouch(view, event(ACTION_MOVE, moved));
	}

	@Test
	public void oneFingerMovesListenerHearsFirstAndLast() {
		List<String> heard = new ArrayList<String>();
		MultiTouchListener l = new MultiTouchListener().setListener(new GestureListener() {
			public void onGestureStart(View v) { heard.add("start"); }
			public void onGestureEnd(View v) { heard.add("end"); }
		});
		twoFingers(l, 100, 0, 0, 100, 0);
		// After the second finger lifts, the remaining finger's move of (30, 20) translates the
		// view by that much.
		l.onTouch(view, event(ACTION_POINTER_UP | 256, 0, 0, 100, 0));
		l.onTouch(view, event(ACTION_MOVE, 30, 20));
		// Two fingers still give one start, and the end comes only with the final up.
		assertEquals("[start]", heard.toString());
		assertEquals(30f, view.getTranslationX(), 0.01f);
		assertEquals(20f, view.getTranslationY(), 0.01f);
		l.onTouch(view, event(ACTION_UP, 30, 20));
		assertEquals("[start, end]", heard.toString());
	}

	@Test
	public void zoomNotBelowMinimum() {
		// Fingers moving from 100 to 200 px apart give scale 2; closing to 10 px would give 0.1,
		// which the default minimum holds at 0.5 unless setMinScale lowers it.
		twoFingers(new MultiTouchListener(), 100, 0, 0, 200, 0);
		assertEquals(2f, view.getScaleX(), 0.01f);
		view.setScaleX(1);
		twoFingers(new MultiTouchListener(), 100, 0, 0, 10, 0);
		assertEquals(0.5f, view.getScaleX(), 0.01f);
		view.setScaleX(1);
		twoFingers(new MultiTouchListener().setMinScale(0.1f), 100, 0, 0, 10, 0);
		assertEquals(0.1f, view.getScaleY(), 0.01f);
	}

	@Test
	public void rotateOnlyWhenEnabled() {
		// The second finger swings from (100, 0) to (0, 100), a 90-degree turn, which is applied
		// only when rotation is enabled.
		twoFingers(new MultiTouchListener(), 100, 0, 0, 0, 100);
		assertEquals(0f, view.getRotation(), 0.01f);
		twoFingers(new MultiTouchListener().setRotateEnabled(true), 100, 0, 0, 0, 100);
		assertEquals(90f, view.getRotation(), 0.01f);
	}
}
