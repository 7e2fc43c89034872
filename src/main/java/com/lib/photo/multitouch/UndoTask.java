/*
 * Background job that posts an undo to the UI thread, waits half a second, then dismisses the
 * progress dialog it was given.
 */
package com.lib.photo.multitouch;

import android.app.ProgressDialog;

class UndoTask implements Runnable {
	final Act_Erase erase;

	private final ProgressDialog dialog;

	UndoTask(Act_Erase erase, ProgressDialog dialog) {
		this.erase = erase;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		try {
			this.erase.runOnUiThread(new UndoRunnable(this));
			Thread.sleep(500L);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Reached even when the sleep is interrupted.
		dialog.dismiss();
	}
}
