/*
 * Dialog button handler that cancels its own dialog, with no other effect on the home screen.
 */
package com.lordatro.changerpro;

import android.content.DialogInterface;

class HomesCancelDialogListener implements DialogInterface.OnClickListener {
    final Act_Homes homesActivity;

    HomesCancelDialogListener(Act_Homes homesActivity) {
        this.homesActivity = homesActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
