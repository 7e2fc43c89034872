/*
 * Opens a colour picker dialog that starts on the editor's current background colour;
 * ColorPickedListener applies the colour when the user confirms.
 */
package com.lib.photo.multitouch;

import android.view.View;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorPickerOpenListener implements View.OnClickListener {
	final Act_Editor editor;

	ColorPickerOpenListener(Act_Editor editor) {
		this.editor = editor;
	}

	@Override
	public void onClick(View v) {
		AmbilWarnaDialog colorPicker = new AmbilWarnaDialog(editor, editor.backgroundColor,
				new ColorPickedListener(this));
		colorPicker.show();
	}
}
