/*
 * Click handler that passes the tap straight to the editor's applyEdit method and keeps no state
 * of its own.
 */
package com.lib.photo.multitouch;

import android.view.View;

class EditorApplyListener implements View.OnClickListener {
	final Act_Editor editor;

	EditorApplyListener(Act_Editor editor) {
		this.editor = editor;
	}

	@Override
	public void onClick(View v) {
		editor.applyEdit();
	}
}
