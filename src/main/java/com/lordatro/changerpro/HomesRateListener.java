package com.lordatro.changerpro;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/**
 * Opens this app's store page; shows a toast if no store app can handle the link.
 */
class HomesRateListener implements View.OnClickListener {
    final Act_Homes homesActivity;

    HomesRateListener(Act_Homes homesActivity) {
        this.homesActivity = homesActivity;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + homesActivity.getPackageName()));
            try {
                homesActivity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(homesActivity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
        }
    }
}
