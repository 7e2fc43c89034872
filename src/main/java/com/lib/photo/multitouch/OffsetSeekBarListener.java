/*
 * Sets a signed offset on editView from the seek bar on every change and redraws the view.
 */
package com.lib.photo.multitouch;

import android.widget.SeekBar;

class OffsetSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final Act_Erase erase;

	OffsetSeekBarListener(Act_Erase erase) {
		this.erase = erase;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Subtracting 300 centres the range: progress 300 gives offset 0, progress 0 gives -300
		// and progress 450 gives 150.
		this.erase.editView.setOffset(progress - 300);
		this.erase.editView.invalidate();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
