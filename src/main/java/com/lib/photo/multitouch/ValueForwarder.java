package com.lib.photo.multitouch;

/**
 * Passes state codes straight to the activity on whatever thread calls it.
 */
class ValueForwarder implements StateListener {
	final Act_Erase erase;

	ValueForwarder(Act_Erase erase) {
		this.erase = erase;
	}

	@Override
	public void onStateChanged(int code) {
		Act_Erase.dispatchUiUpdate(this.erase, code);
	}
}
