package com.lib.photo.multitouch;

import android.view.View;
import android.view.animation.Animation;

/**
 * After the bottom bar animates in, hides the collapsed bar and, while the tutorial runs, moves on
 * to the erase step.
 */
class ShowAnimationListener implements Animation.AnimationListener {
	final Act_Erase erase;

	ShowAnimationListener(Act_Erase erase) {
		this.erase = erase;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// INVISIBLE, not GONE, so the layout keeps its space.
		this.erase.bottomLayout2.setVisibility(View.INVISIBLE);
		// Tutorial only: the erase button is enabled first, and each later step moves on to the
		// next tool.
		if (this.erase.needTutorial) {
			this.erase.arrowUpLayout.setVisibility(View.GONE);
			this.erase.colorEraseLayout.setVisibility(View.VISIBLE);
			this.erase.eraseButton.setEnabled(true);
			this.erase.eraseButton.startAnimation(this.erase.scaleAnimation);
		}
	}
}
