/*
 * Worker body that computes a feathered copy of sourceBitmap at the given strength through
 * Act_Feather.featherBitmap. It stores the result in resultHolder[0], the slot it shares with
 * FeatherFilterDismissListener.
 */
package com.lordatro.changerpro;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

class FeatherFilterTask implements Runnable {
    private final Bitmap[] resultHolder;
    private final Bitmap sourceBitmap;
    private final int strength;
    final Act_Feather featherActivity;
    private final ProgressDialog progressDialog;

    FeatherFilterTask(Act_Feather featherActivity, Bitmap[] resultHolder, Bitmap sourceBitmap, int strength, ProgressDialog progressDialog) {
        this.featherActivity = featherActivity;
        this.resultHolder = resultHolder;
        this.sourceBitmap = sourceBitmap;
        this.strength = strength;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        this.resultHolder[0] = this.featherActivity.featherBitmap(this.sourceBitmap, this.strength);
        // Dismissing only after the store means the dismiss listener reads the finished bitmap
        // rather than an empty slot.
        this.progressDialog.dismiss();
    }
}
