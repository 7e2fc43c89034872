/*
 * Forwards each state change to the UI thread, where HideToolRunnable hides cutLayout for state 5.
 */
package com.lib.photo.multitouch;

class ThreadedStateListener implements StateListener {
	final Act_Erase erase;

	ThreadedStateListener(Act_Erase erase) {
		this.erase = erase;
	}

	@Override
	public void onStateChanged(int state) {
		this.erase.runOnUiThread(new HideToolRunnable(this, state));
	}
}
