/*
 * Advances the erase-screen tutorial by one step on the UI thread. Most codes hide the current
 * overlay, show the next tool's hint layout, pulse that tool's button with the shared
 * scaleAnimation and enable it while disabling the previous tool. Codes outside 1 to 5 change
 * nothing.
 */
package com.lib.photo.multitouch;

import android.view.View;

class TutorialStepRunnable implements Runnable {
	final Act_Erase erase;

	private final int state;

	TutorialStepRunnable(Act_Erase erase, int state) {
		this.erase = erase;
		this.state = state;
	}

	@Override
	public void run() {
		// State 2 moves from the auto tool to the cut tool.
		if (state == 2) {
			this.erase.tutorialLayout1.setVisibility(View.GONE);
			this.erase.roundCutLayout.setVisibility(View.VISIBLE);
			this.erase.cutButton.startAnimation(this.erase.scaleAnimation);
			this.erase.cutButton.setEnabled(true);
			this.erase.autoButton.setEnabled(false);
		}

		// State 1 moves from the erase tool to the auto tool.
		if (state == 1) {
			this.erase.tutorialLayout1.setVisibility(View.GONE);
			this.erase.autoEraseLayout.setVisibility(View.VISIBLE);
			this.erase.autoButton.startAnimation(this.erase.scaleAnimation);
			this.erase.autoButton.setEnabled(true);
			this.erase.eraseButton.setEnabled(false);
		}

		// State 4 moves from the restore tool to the zoom tool.
		if (state == 4) {
			this.erase.tutorialLayout1.setVisibility(View.GONE);
			this.erase.zoomLayout.setVisibility(View.VISIBLE);
			this.erase.zoomButton.startAnimation(this.erase.scaleAnimation);
			this.erase.zoomButton.setEnabled(true);
			this.erase.restoreButton.setEnabled(false);
		}

		// State 3 closes cropTutorialLayout, not tutorialLayout1, and moves from cut to restore.
		if (state == 3) {
			this.erase.cropTutorialLayout.setVisibility(View.GONE);
			this.erase.undoLayout.setVisibility(View.VISIBLE);
			this.erase.restoreButton.startAnimation(this.erase.scaleAnimation);
			this.erase.restoreButton.setEnabled(true);
			this.erase.cutButton.setEnabled(false);
		}

		// State 5 enables or disables no button; it shows the crop overlay, pulses both cut
		// layouts and hides cutLayout.
		if (state == 5) {
			this.erase.tutorialLayout1.setVisibility(View.GONE);
			this.erase.cropTutorialLayout.setVisibility(View.VISIBLE);
			this.erase.cutInsideLayout.startAnimation(this.erase.scaleAnimation);
			this.erase.cutOutsideLayout.startAnimation(this.erase.scaleAnimation);
			this.erase.cutLayout.setVisibility(View.GONE);
		}
	}
}
