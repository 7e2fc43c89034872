/*
 * Sets editView's radius from the seek bar on every progress change, then redraws the view.
 */
package com.lib.photo.multitouch;

import android.widget.SeekBar;

class RadiusSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final Act_Erase erase;

	RadiusSeekBarListener(Act_Erase erase) {
		this.erase = erase;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// The +10 sets a floor: progress 0 gives radius 10, and progress 40 gives 50.
		this.erase.editView.setRadius(progress + 10);
		this.erase.editView.invalidate();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
