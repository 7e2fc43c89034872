/*
 * Applies the colour chosen in the picker as the editor's solid backdrop. ColorPickerOpenListener
 * creates it and reaches the editor through its parent field.
 */
package com.lib.photo.multitouch;

import android.widget.RelativeLayout;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorPickedListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
	final ColorPickerOpenListener parent;

	ColorPickedListener(ColorPickerOpenListener parent) {
		this.parent = parent;
	}

	@Override
	public void onCancel(AmbilWarnaDialog dialog) {
	}

	@Override
	public void onOk(AmbilWarnaDialog dialog, int color) {
		parent.editor.backgroundLayout.setBackgroundColor(color);
		// Stored so the next picker opens on this colour, since ColorPickerOpenListener passes
		// backgroundColor as its initial value.
		parent.editor.backgroundColor = color;
		// A colour fills the whole area instead of the old image size.
		parent.editor.backgroundLayout.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		// Clearing the preview bitmap lets the colour show through. A cancel leaves everything
		// unchanged.
		parent.editor.previewImage.setImageBitmap(null);
	}
}
