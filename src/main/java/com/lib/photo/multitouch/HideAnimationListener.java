/*
 * Animation callback that swaps the bottom bars: bottomLayout2 becomes visible as the animation
 * starts, and bottomBgLayout leaves the layout once it ends.
 */
package com.lib.photo.multitouch;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {
	final Act_Erase erase;

	HideAnimationListener(Act_Erase erase) {
		this.erase = erase;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		this.erase.bottomLayout2.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		this.erase.bottomBgLayout.setVisibility(View.GONE);
	}
}
