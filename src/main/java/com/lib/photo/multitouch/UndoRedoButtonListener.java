/*
 * Repaints the undo and redo buttons when their state changes: white icon when newState is true,
 * red when false, with newState passed on to updateImageOnUi.
 */
package com.lib.photo.multitouch;

import com.lordatro.changerpro.R;

class UndoRedoButtonListener implements UndoRedoListener {
	final Act_Erase erase;

	UndoRedoButtonListener(Act_Erase erase) {
		this.erase = erase;
	}

	@Override
	public void onUndoStateChanged(boolean newState) {
		if (newState) {
			this.erase.updateImageOnUi(this.erase.undoButton, R.drawable.erase_btn_erase_undo_white, newState);
		} else {
			this.erase.updateImageOnUi(this.erase.undoButton, R.drawable.erase_btn_erase_undo_red, newState);
		}
	}

	@Override
	public void onRedoStateChanged(boolean newState) {
		if (newState) {
			this.erase.updateImageOnUi(this.erase.redoButton, R.drawable.erase_btn_erase_redo_white, newState);
		} else {
			this.erase.updateImageOnUi(this.erase.redoButton, R.drawable.erase_btn_erase_redo_red, newState);
		}
	}
}
