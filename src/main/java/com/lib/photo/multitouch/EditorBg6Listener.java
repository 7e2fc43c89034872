/*
 * Replaces the editor's backdrop with a bundled background image: decodes the drawable, scales it
 * to the editor's target size, shows it in the preview and sizes the background layout to match.
 */
package com.lib.photo.multitouch;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.lordatro.changerpro.R;

class EditorBg6Listener implements View.OnClickListener {
	final Act_Editor editor;

	EditorBg6Listener(Act_Editor editor) {
		this.editor = editor;
	}

	@Override
	public void onClick(View v) {
		editor.editBitmap = BitmapFactory
				.decodeResource(editor.getResources(),
						R.drawable.editor_bg_large_00006);
		editor.editBitmap = BitmapScaler
				.scaleToFit(editor.editBitmap, editor.targetWidth, editor.targetHeight);
		editor.previewImage.setImageBitmap(editor.editBitmap);
		editor.backgroundLayout.setLayoutParams(new RelativeLayout.LayoutParams(
				editor.editBitmap.getWidth(), editor.editBitmap.getHeight()));
		// Transparent, so an earlier picked colour no longer covers the image; backgroundColor
		// keeps its value.
		editor.backgroundLayout.setBackgroundColor(Color.TRANSPARENT);
	}
}
