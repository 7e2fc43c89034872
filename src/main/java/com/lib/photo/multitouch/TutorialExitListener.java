/*
 * Dialog button handler that stores needForTut as false, so the tutorial is off for later
 * launches, then closes the erase screen.
 */
package com.lib.photo.multitouch;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.SharedPreferences;

class TutorialExitListener implements DialogInterface.OnClickListener {
	final Act_Erase erase;

	TutorialExitListener(Act_Erase erase) {
		this.erase = erase;
	}

	@Override
	@SuppressLint({"InlinedApi"})
	public void onClick(DialogInterface dialog, int which) {
		SharedPreferences.Editor editor = this.erase.preferences.edit();
		editor.putBoolean("needForTut", false);
		// commit completes the write before finish() ends the activity.
		editor.commit();
		this.erase.finish();
	}
}
