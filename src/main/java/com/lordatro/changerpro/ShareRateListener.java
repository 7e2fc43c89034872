package com.lordatro.changerpro;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/**
 * Opens this app's store page from the share screen.
 */
class ShareRateListener implements View.OnClickListener {
    final Act_Share shareActivity;

    ShareRateListener(Act_Share shareActivity) {
        this.shareActivity = shareActivity;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + shareActivity.getPackageName()));
            try {
                shareActivity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(shareActivity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
        }
    }
}
