package com.lib.photo.multitouch;

import android.view.View;

/**
 * Hears MultiTouchListener's first finger down and last finger up.
 */
public interface GestureListener {
	/**
	 * Called once per gesture, on the first finger down.
	 */
	void onGestureStart(View view);

	/**
	 * MultiTouchListener calls this on ACTION_UP only, not on cancel.
	 */
	void onGestureEnd(View view);
}
