/*
 * Dialog button handler that finishes the home activity. Any exception thrown by finish() is
 * caught and ignored, so the click never raises an error.
 */
package com.lordatro.changerpro;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

class HomesExitDialogListener implements DialogInterface.OnClickListener {
    final Act_Homes homesActivity;

    HomesExitDialogListener(Act_Homes homesActivity) {
        this.homesActivity = homesActivity;
    }

    @Override
    @SuppressLint({ "InlinedApi" })
    public void onClick(DialogInterface dialog, int which) {
        try {
            homesActivity.finish();
        } catch (Exception e) {
        }
    }
}
