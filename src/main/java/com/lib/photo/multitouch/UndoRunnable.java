/*
 * Runs on the UI thread for UndoTask and calls editView.undo().
 */
package com.lib.photo.multitouch;

class UndoRunnable implements Runnable {
	final UndoTask task;

	UndoRunnable(UndoTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		this.task.erase.editView.undo();
	}
}
