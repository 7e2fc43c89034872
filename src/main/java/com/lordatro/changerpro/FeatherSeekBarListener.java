/*
 * Applies feathering only when the user lets go of the seek bar, not on every change.
 */
package com.lordatro.changerpro;

import android.widget.SeekBar;

import com.lib.photo.multitouch.Act_Erase;

class FeatherSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final Act_Feather featherActivity;

    FeatherSeekBarListener(Act_Feather featherActivity) {
        this.featherActivity = featherActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Progress 0 skips the background work and shows Act_Erase.resultBitmap at once. Any other
		// value is passed to processInBackground as the strength, e.g. 5 feathers at strength 5.
		if (seekBar.getProgress() == 0) {
			Act_Feather.sourceBitmap = Act_Erase.resultBitmap;
			featherActivity.featherImage.setImageBitmap(Act_Feather.sourceBitmap);
		} else {
			featherActivity.processInBackground(Act_Erase.resultBitmap, seekBar.getProgress());
		}
	}
}
