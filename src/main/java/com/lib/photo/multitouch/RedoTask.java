/*
 * Background job that posts a redo to the UI thread, waits half a second, then dismisses the
 * progress dialog it was given.
 */
package com.lib.photo.multitouch;

import android.app.ProgressDialog;

class RedoTask implements Runnable {
	final Act_Erase erase;

	private final ProgressDialog dialog;

	RedoTask(Act_Erase erase, ProgressDialog dialog) {
		this.erase = erase;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		try {
			this.erase.runOnUiThread(new RedoRunnable(this));
			Thread.sleep(500L);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Reached even when the sleep is interrupted.
		dialog.dismiss();
	}
}
