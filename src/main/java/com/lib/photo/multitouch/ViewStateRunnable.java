/*
 * UI-thread job that sets an image view's background drawable and its enabled flag together, so
 * the button's look and clickability change in one step.
 */
package com.lib.photo.multitouch;

import android.widget.ImageView;

class ViewStateRunnable implements Runnable {
	final Act_Erase erase;

	private final boolean enabled;

	private final ImageView view;

	private final int resId;

	ViewStateRunnable(Act_Erase erase, ImageView view, int resId, boolean enabled) {
		this.erase = erase;
		this.view = view;
		this.resId = resId;
		this.enabled = enabled;
	}

	@Override
	public void run() {
		view.setBackgroundResource(resId);
		view.setEnabled(enabled);
	}
}
