/*
 * From the exit screen, starts the home activity with FLAG_ACTIVITY_CLEAR_TOP and then finishes
 * the exit screen. If a home screen is already in the task, the activities above it are cleared.
 */
package com.lordatro.changerpro;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

class ExitHomeListener implements View.OnClickListener {
    final Act_Exit exitActivity;

    ExitHomeListener(Act_Exit exitActivity) {
        this.exitActivity = exitActivity;
    }

    @Override
    @SuppressLint({ "InlinedApi" })
    public void onClick(View v) {
        Intent homeIntent = new Intent(exitActivity, Act_Homes.class);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        exitActivity.startActivity(homeIntent);
        exitActivity.finish();
    }
}
