/*
 * Opens AdSettings.storeUrl in a viewing activity only when AdSettings.isNetworkAvailable reports
 * a connection; otherwise a short toast asks the user to check their data. If no activity handles
 * the link, a long toast is shown. Any other exception is caught and ignored.
 */
package com.lordatro.changerpro;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class ShareStoreLinkListener implements View.OnClickListener {
    final Act_Share shareActivity;

    ShareStoreLinkListener(Act_Share shareActivity) {
        this.shareActivity = shareActivity;
    }

    @Override
    public void onClick(View v) {
        try {
            // The connection is checked before the intent is built, so nothing is launched while
            // offline.
            if (AdSettings.isNetworkAvailable(shareActivity.getApplicationContext())) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AdSettings.storeUrl));
                try {
                    shareActivity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(shareActivity, "You don't have Google Play installed OR Internet connection", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(shareActivity.getApplicationContext(), "Please check your data connection...", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }
    }
}
