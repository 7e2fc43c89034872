/*
 * Applies the threshold only when the user releases the seek bar, not while dragging.
 */
package com.lib.photo.multitouch;

import android.widget.SeekBar;

class ThresholdSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final Act_Erase erase;

	ThresholdSeekBarListener(Act_Erase erase) {
		this.erase = erase;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Reads the final position and adds 10, so progress 0 gives threshold 10.
		this.erase.editView.setThreshold(seekBar.getProgress() + 10);
	}
}
