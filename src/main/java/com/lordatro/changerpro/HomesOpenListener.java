/*
 * Click handler that hands off to Act_Homes.pickImage to start choosing an image.
 */
package com.lordatro.changerpro;

import android.view.View;

class HomesOpenListener implements View.OnClickListener {
    final Act_Homes homesActivity;

    HomesOpenListener(Act_Homes homesActivity) {
        this.homesActivity = homesActivity;
    }

    @Override
    public void onClick(View view) {
        this.homesActivity.pickImage();
    }
}
