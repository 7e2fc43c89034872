/*
 * When run, posts a PerformClickRunnable to the editor's handler, so that work runs on the
 * handler's thread.
 */
package com.lib.photo.multitouch;

class DelayedPostRunnable implements Runnable {

	final Act_Editor editor;

	DelayedPostRunnable(Act_Editor editor) {
		this.editor = editor;
	}

	@Override
	public void run() {
		editor.handler.post(new PerformClickRunnable(this));
	}
}
