package com.lib.photo.multitouch;

import android.widget.SeekBar;

class OffsetSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final Act_Erase erase;

	OffsetSeekBarListener(Act_Erase erase) {
		this.erase = erase;
	}

	@Override
	public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) {
		// Centres the range on zero: progress 0 gives -300, progress 300 gives 0, progress 600
		// gives 300.
		this.erase.editView.setOffset(progress - 300);
		this.erase.editView.invalidate();
	}

	@Override
	public void onStartTrackingTouch(SeekBar arg0) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar arg0) {
	}
}
