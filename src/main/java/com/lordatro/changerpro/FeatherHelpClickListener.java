/*
 * Moves the feather help dialog forward on each click of its next button. The one-element
 * stepState array holds the step, shared with the code that built the dialog. Step 1 becomes step
 * 2 and swaps the guide image, the text and the button to a done icon. Step 2 dismisses the dialog
 * and stores feather_help as false in the activity's preferences. Other values change nothing.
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
 * Two-step feather help dialog; stepState[0] holds the step shared with the caller.
 */
class FeatherHelpClickListener implements View.OnClickListener {
    final Act_Feather featherActivity;
    private final int[] stepState;
    private final ImageView guideImage;
    private final TextView guideText;
    private final ImageView nextButton;
    private final Dialog helpDialog;

    FeatherHelpClickListener(Act_Feather featherActivity, int[] stepState, ImageView guideImage, TextView guideText, ImageView nextButton, Dialog helpDialog) {
        this.featherActivity = featherActivity;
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
            this.guideImage.setImageResource(R.drawable.erase_btn_guide_fether2);
            String fether2 = this.featherActivity.getResources().getString(R.string.str_fether2);
            // The text gets two trailing spaces, and the icon span covers index length+1. For an
            // 8-character string the icon replaces index 9, and the space at index 8 separates it
            // from the text.
            SpannableString ss = new SpannableString(fether2 + "  ");
            Drawable d = this.featherActivity.getResources().getDrawable(R.drawable.erase_btn_submit);
            // Converts 20 dp to pixels for the icon's square bounds, so its size follows the
            // screen density.
            int h = BitmapScaler.dpToPx(this.featherActivity, 20);
            d.setBounds(0, 0, h, h);
            ss.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BASELINE), fether2.length() + 1, fether2.length() + 2, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
            this.guideText.setText(ss);
            this.nextButton.setBackgroundResource(R.drawable.erase_btn_done);
        } else if (this.stepState[0] == 2) {
            this.helpDialog.dismiss();
            SharedPreferences.Editor edit = this.featherActivity.preferences.edit();
            edit.putBoolean("feather_help", false);
            // commit() saves the flag at once on the UI thread instead of queueing the write.
            edit.commit();
        }

    }
}
