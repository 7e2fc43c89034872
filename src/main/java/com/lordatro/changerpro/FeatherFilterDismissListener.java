/*
 * Runs when the feather progress dialog is dismissed. It takes the bitmap the background filter
 * left in resultHolder[0], stores it as the static source bitmap and shows it in the feather
 * image.
 */
package com.lordatro.changerpro;

import android.content.DialogInterface;
import android.graphics.Bitmap;

class FeatherFilterDismissListener implements DialogInterface.OnDismissListener {
    private final Bitmap[] resultHolder;
    final Act_Feather featherActivity;

    FeatherFilterDismissListener(Act_Feather featherActivity, Bitmap[] resultHolder) {
        this.featherActivity = featherActivity;
        this.resultHolder = resultHolder;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.featherActivity.featherImage.setImageBitmap(Act_Feather.sourceBitmap = this.resultHolder[0]);
    }
}
