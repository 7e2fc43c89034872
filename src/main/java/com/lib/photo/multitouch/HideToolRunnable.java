/*
 * Runs on the UI thread for ThreadedStateListener and hides cutLayout only when the reported code
 * is 5; other codes do nothing.
 */
package com.lib.photo.multitouch;

import android.view.View;

class HideToolRunnable implements Runnable {
	final ThreadedStateListener outer;

	private final int code;

	HideToolRunnable(ThreadedStateListener outer, int code) {
		this.outer = outer;
		this.code = code;
	}

	@Override
	public void run() {
		if (code == 5) {
			this.outer.erase.cutLayout.setVisibility(View.GONE);
		}
	}
}
