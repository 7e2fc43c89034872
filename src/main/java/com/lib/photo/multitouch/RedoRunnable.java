/*
 * Runs on the UI thread for RedoTask and calls editView.redo().
 */
package com.lib.photo.multitouch;

class RedoRunnable implements Runnable {
	final RedoTask task;

	RedoRunnable(RedoTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		this.task.erase.editView.redo();
	}
}
