/*
 * Mirrors the crop screen's bitmap left to right by passing a matrix with x scaled by -1 to
 * Bitmap.createBitmap over the full image. The new bitmap replaces the activity's field and the
 * crop view's image.
 */
package com.lordatro.changerpro;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

class CropFlipHorizontalListener implements View.OnClickListener {
    final Act_Crop cropActivity;

    CropFlipHorizontalListener(Act_Crop cropActivity) {
        this.cropActivity = cropActivity;
    }

    @Override
    public void onClick(View view) {
        Matrix m = new Matrix();
        m.preScale(-1.0F, 1.0F);
        cropActivity.bitmap = Bitmap.createBitmap(cropActivity.bitmap, 0, 0, cropActivity.bitmap.getWidth(), cropActivity.bitmap.getHeight(), m, true);
        cropActivity.cropView.setImageBitmap(cropActivity.bitmap);
    }
}
