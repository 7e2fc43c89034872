/*
 * Done button handler for the tips dialog: it stores that the tutorial is finished, rebuilds the
 * editor and closes the dialog.
 */
package com.lib.photo.multitouch;

import android.content.SharedPreferences;
import android.view.View;

class TipsDoneClickListener implements View.OnClickListener {
	final TipsDialogListener owner;

	TipsDoneClickListener(TipsDialogListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		SharedPreferences.Editor editor = this.owner.erase.preferences.edit();
		editor.putBoolean("needForTut", false);
		// commit writes synchronously, so the flag is stored before the editor rebuilds.
		editor.commit();
		this.owner.erase.needTutorial = false;
		this.owner.erase.setupEditor();
		this.owner.tipsDialog.cancel();
	}
}
