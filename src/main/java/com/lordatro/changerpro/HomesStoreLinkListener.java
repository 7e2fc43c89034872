/*
 * Opens AdSettings.storeUrl in a viewing activity, but only while AdSettings.isNetworkAvailable
 * reports a connection. When offline, a short toast asks the user to check their data connection.
 * If no activity can open the link, a long toast is shown. Any other exception is caught and
 * dropped.
 */
package com.lordatro.changerpro;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class HomesStoreLinkListener implements View.OnClickListener {
    final Act_Homes homesActivity;

    HomesStoreLinkListener(Act_Homes homesActivity) {
        this.homesActivity = homesActivity;
    }

    @Override
    public void onClick(View v) {
        try {
            // The network check comes first, so no intent is built or launched while offline.
            if (AdSettings.isNetworkAvailable(homesActivity.getApplicationContext())) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AdSettings.storeUrl));
                try {
                    homesActivity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(homesActivity, "You don't have Google Play installed OR Internet connection", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(homesActivity.getApplicationContext(), "Please check your data connection...", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }
    }
}
