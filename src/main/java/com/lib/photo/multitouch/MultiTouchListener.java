package com.lib.photo.multitouch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the view it is set on with one finger and zooms it with two, never below the minimum
 * scale; when enabled, two fingers also rotate it. A set GestureListener hears the first
 * finger down and the last finger up.
 */
public class MultiTouchListener implements View.OnTouchListener {
	private GestureListener listener;
	private boolean rotateEnabled;
	private float minScale = 0.5f;
	// Centre, distance and angle of the tracked fingers at the last event, in the parent's
	// coordinates, and how many fingers they were.
	private float lastX;
	private float lastY;
	private float lastSpan;
	private float lastAngle;
	private int lastCount;

	public MultiTouchListener setListener(GestureListener listener) {
		this.listener = listener;
		return this;
	}

	public MultiTouchListener setRotateEnabled(boolean rotate) {
		this.rotateEnabled = rotate;
		return this;
	}

	public MultiTouchListener setMinScale(float minScale) {
		this.minScale = minScale;
		return this;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		int action = event.getActionMasked();
		// A lifting finger is left out, so the ones that stay become the new reference.
		int skip = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
		float[] points = new float[4];
		int n = 0;
		// At most two fingers are tracked; any further finger is ignored.
		for (int i = 0; i < event.getPointerCount() && n < 4; i++) {
			if (i != skip) {
				points[n++] = event.getX(i);
				points[n++] = event.getY(i);
			}
		}
		// With one finger the second point repeats the first, so the centre is the finger, the
		// span is 0 and nothing zooms.
		if (n == 2) {
			points[2] = points[0];
			points[3] = points[1];
		}
		// Event points are in the view's own coordinates; its matrix takes them to the parent's,
		// where the translation is measured.
		view.getMatrix().mapPoints(points);
		float x = (points[0] + points[2]) / 2;
		float y = (points[1] + points[3]) / 2;
		float dx = points[2] - points[0];
		float dy = points[3] - points[1];
		float span = (float) Math.hypot(dx, dy);
		float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
		int count = n / 2;
		// Only when the finger count is unchanged, so a finger going down or up resets the
		// reference without a jump.
		if (action == MotionEvent.ACTION_MOVE && count == lastCount) {
			view.setTranslationX(view.getTranslationX() + x - lastX);
			view.setTranslationY(view.getTranslationY() + y - lastY);
			// A zero span, from one finger or coinciding fingers, would divide by zero.
			if (count == 2 && lastSpan > 0) {
				// For example, scale 1 with the span going from 200 to 300 gives 1.5. There is no
				// upper limit.
				float scale = Math.max(minScale, view.getScaleX() * span / lastSpan);
				view.setScaleX(scale);
				view.setScaleY(scale);
				if (rotateEnabled) {
					view.setRotation(view.getRotation() + angle - lastAngle);
				}
			}
		}
		lastX = x;
		lastY = y;
		lastSpan = span;
		lastAngle = angle;
		lastCount = count;
		if (listener != null && action == MotionEvent.ACTION_DOWN) {
			listener.onGestureStart(view);
		} else if (listener != null && action == MotionEvent.ACTION_UP) {
			listener.onGestureEnd(view);
		}
		// Always consumed, so the view gets every event of the gesture.
		return true;
	}
}
