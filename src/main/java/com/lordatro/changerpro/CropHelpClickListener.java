/*
 * Moves the crop help dialog forward each time its next button is clicked. The one-element array
 * stepState works as a counter that the caller can also see. At step 1 it switches to step 2 and
 * swaps the guide image, the text and the button art to a done icon. At step 2 it closes the
 * dialog and saves crop_help as false in the activity's preferences. Any other step value does
 * nothing.
 */
package com.lordatro.changerpro;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lib.photo.multitouch.BitmapScaler;

/**
 * Two-step crop help dialog; stepState[0] is shared with the caller and holds the current step.
 */
class CropHelpClickListener implements View.OnClickListener {
    final Act_Crop cropActivity;
    private final int[] stepState;
    private final ImageView guideImage;
    private final TextView guideText;
    private final ImageView nextButton;
    private final Dialog helpDialog;

    CropHelpClickListener(Act_Crop cropActivity, int[] stepState, ImageView guideImage, TextView guideText, ImageView nextButton, Dialog helpDialog) {
        this.cropActivity = cropActivity;
        this.stepState = stepState;
        this.guideImage = guideImage;
        this.guideText = guideText;
        this.nextButton = nextButton;
        this.helpDialog = helpDialog;
    }

    @Override
    public void onClick(View view) {
        if (this.stepState[0] == 1) {
            this.stepState[0] = 2;
            this.guideImage.setImageResource(R.drawable.erase_btn_guide_crop2);
            String crop2 = this.cropActivity.getResources().getString(R.string.str_crop2);
            // The two trailing spaces give the icon a slot. The span covers index length+1, the
            // second space: for a 10-character string that is index 11, and index 10 stays as a
            // gap.
            SpannableString ss = new SpannableString(crop2 + "  ");
            Drawable d = this.cropActivity.getResources().getDrawable(R.drawable.erase_btn_submit);
            // Converts 20 dp to pixels so the inline icon is the same square size on any screen
            // density.
            int h = BitmapScaler.dpToPx(this.cropActivity, 20);
            d.setBounds(0, 0, h, h);
            ss.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BASELINE), crop2.length() + 1, crop2.length() + 2, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
            this.guideText.setText(ss);
            this.nextButton.setBackgroundResource(R.drawable.erase_btn_done);
        } else if (this.stepState[0] == 2) {
            this.helpDialog.dismiss();
            SharedPreferences.Editor edit = this.cropActivity.preferences.edit();
            edit.putBoolean("crop_help", false);
            // commit() writes the preference at once on this thread and returns whether the write
            // succeeded.
            edit.commit();
        }

    }
}
