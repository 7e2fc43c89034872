/*
 * Starts sharing on click. It shows a wait dialog that cannot be cancelled, then runs
 * ShareRunnable on a new thread, which dismisses the dialog when it is done.
 */
package com.lordatro.changerpro;

import android.app.ProgressDialog;
import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final Act_Share shareActivity;

    ShareClickListener(Act_Share shareActivity) {
        this.shareActivity = shareActivity;
    }

    @Override
    public void onClick(View view) {
        final ProgressDialog progressDialog = ProgressDialog.show(
                shareActivity, "", shareActivity.getString(R.string.str_wait),
                true);
        // Without this the user could close the dialog by pressing back while the share is still
        // being prepared.
        progressDialog.setCancelable(false);
        new Thread(new ShareRunnable(this, progressDialog)).start();

        progressDialog.setOnDismissListener(new ShareDismissListener(this));
    }
}
