/*
 * On click, the home activity requests read and write external storage permissions under
 * Act_Homes.REQUEST_PERMISSION, so the answer comes back with that code. The explanation dialog is
 * then dismissed. requestPermissions on an activity needs API 23 or newer.
 */
package com.lordatro.changerpro;

import android.Manifest;
import android.app.Dialog;
import android.view.View;

class HomesPermissionListener implements View.OnClickListener {
    private final Dialog dialog;
    final Act_Homes homesActivity;

    HomesPermissionListener(Act_Homes homesActivity, Dialog dialog) {
        this.homesActivity = homesActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        homesActivity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, Act_Homes.REQUEST_PERMISSION);
        dialog.dismiss();
    }
}
