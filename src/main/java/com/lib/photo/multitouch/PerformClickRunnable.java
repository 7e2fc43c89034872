/*
 * Clicks the editor's first backdrop button, then shows Act_Erase.resultBitmap in the editor
 * image. It also attaches a MultiTouchListener with rotation enabled and a minimum scale of 0.1.
 */
package com.lib.photo.multitouch;

class PerformClickRunnable implements Runnable {

	final DelayedPostRunnable parent;

	PerformClickRunnable(DelayedPostRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.editor.firstBackdropButton.performClick();
		parent.editor.editorImage.setImageBitmap(Act_Erase.resultBitmap);
		parent.editor.editorImage.setOnTouchListener(new MultiTouchListener()
				.setRotateEnabled(true).setMinScale(0.1F));
	}
}
