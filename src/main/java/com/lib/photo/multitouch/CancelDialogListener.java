/*
 * Dialog button handler that cancels the dialog it was clicked in, whichever button was pressed.
 */
package com.lib.photo.multitouch;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final Act_Erase erase;

	CancelDialogListener(Act_Erase erase) {
		this.erase = erase;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
