/*
 * State listener that passes each step code, with its erase screen, to
 * Act_Erase.dispatchTutorialStep.
 */
package com.lib.photo.multitouch;

class TutorialStepForwarder implements StateListener {
	final Act_Erase erase;

	TutorialStepForwarder(Act_Erase erase) {
		this.erase = erase;
	}

	@Override
	public void onStateChanged(int code) {
		Act_Erase.dispatchTutorialStep(this.erase, code);
	}
}
