package com.lib.photo.multitouch;

/**
 * Posted to the UI thread so that undo touches the edit view only there.
 */
class EraseTaskRunnable implements Runnable {
	final DelayedDismiss task;

	EraseTaskRunnable(DelayedDismiss task) {
		this.task = task;
	}

	@Override
	public void run() {
		this.task.erase.editView.undo();
	}
}
