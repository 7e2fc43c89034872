package com.lordatro.changerpro;

import android.app.Dialog;
import android.view.View;

/**
 * Requests storage permissions from the explanation dialog, then closes it.
 */
class HomesPermissionListener implements View.OnClickListener {
    private final Dialog dialog;
    final Act_Homes homesActivity;

    HomesPermissionListener(Act_Homes homesActivity, Dialog dialog) {
        this.homesActivity = homesActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Request code 100 must match the one checked in the permission result callback.
        homesActivity.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 100);
        dialog.dismiss();
    }
}
