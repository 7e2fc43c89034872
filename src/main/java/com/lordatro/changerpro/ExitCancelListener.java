/*
 * Closes the exit screen when its cancel control is clicked, with no other effect.
 */
package com.lordatro.changerpro;

import android.view.View;

class ExitCancelListener implements View.OnClickListener {
    final Act_Exit exitActivity;

    ExitCancelListener(Act_Exit exitActivity) {
        this.exitActivity = exitActivity;
    }

    @Override
    public void onClick(View v) {
        exitActivity.finish();
    }
}
