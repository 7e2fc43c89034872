/*
 * Moves the editor's help dialog through its steps on each tap of the next button. A one-element
 * int array, shared with the code that builds the dialog, holds the current step. A tap at step 1
 * swaps the picture and text and moves to step 2. A tap at step 2 closes the dialog and stores
 * editor_help as false. Any other value makes a tap do nothing.
 */
package com.lib.photo.multitouch;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordatro.changerpro.R;

class EditorHelpClickListener implements View.OnClickListener {

	final Act_Editor editor;
	private final int[] stepState;
	private final ImageView guideImage;
	private final TextView guideText;
	private final ImageView nextButton;
	private final Dialog dialog;

	EditorHelpClickListener(final Act_Editor editor, final int[] state,
			final ImageView guideImage, final TextView guideText,
			final ImageView button, final Dialog dialog) {
		this.editor = editor;
		stepState = state;
		this.guideImage = guideImage;
		this.guideText = guideText;
		nextButton = button;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View view) {
		if (stepState[0] == 1) {
			stepState[0] = 2;
			guideImage.setImageResource(R.drawable.erase_btn_guide_editor2);
			String stepText = editor.getResources().getString(R.string.str_editor2);
			SpannableString spannableString = new SpannableString(stepText
					+ "  ");
			Drawable iconDrawable = editor.getResources().getDrawable(R.drawable.erase_btn_submit);
			int iconSize = BitmapScaler.dpToPx(editor, 20);
			// Bounds must be set, because a drawable from resources starts with empty bounds and
			// the ImageSpan draws it at that size.
			iconDrawable.setBounds(0, 0, iconSize, iconSize);
			// Two spaces were appended and the icon replaces only the second, so one plain space
			// stays between text and icon. For a 10-character text the string is 12 long and the
			// span covers index 11.
			int iconStart = stepText.length() + 1;
			int iconEnd = stepText.length() + 2;
			spannableString.setSpan(new ImageSpan(iconDrawable,
					ImageSpan.ALIGN_BASELINE), iconStart, iconEnd,
					SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
			guideText.setText(spannableString);
			nextButton.setBackgroundResource(R.drawable.erase_btn_done);
		} else if (stepState[0] == 2) {
			dialog.dismiss();
			SharedPreferences.Editor edit = editor.preferences.edit();
			// Saved with commit, so the flag is written before this handler returns.
			edit.putBoolean("editor_help", false);
			edit.commit();
		}
	}
}
