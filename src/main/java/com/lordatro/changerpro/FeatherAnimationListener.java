/*
 * Hides the feather screen's bottom seek-bar layout when the animation it listens to ends; start
 * and repeat events are ignored. GONE also frees the layout's space.
 */
package com.lordatro.changerpro;

import android.view.View;
import android.view.animation.Animation;

class FeatherAnimationListener implements Animation.AnimationListener {
    final Act_Feather featherActivity;

    FeatherAnimationListener(Act_Feather featherActivity) {
        this.featherActivity = featherActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        featherActivity.bottomSeekLayout.setVisibility(View.GONE);
    }
}
