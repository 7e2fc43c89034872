/*
 * Runnable that calls setupEditor on the erase screen when run.
 */
package com.lib.photo.multitouch;

class RefreshRunnable implements Runnable {
	final Act_Erase erase;

	RefreshRunnable(Act_Erase erase) {
		this.erase = erase;
	}

	@Override
	public void run() {
		this.erase.setupEditor();
	}
}
