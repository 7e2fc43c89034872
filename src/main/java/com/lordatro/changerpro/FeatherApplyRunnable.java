/*
 * Fills the feather screen's preview. The main image gets the backdrop resource, scaled to the
 * screen width and available height. The feather image shows the static source bitmap. The preview
 * layout's params take that bitmap's pixel size, and the layout is shrunk to 90% through view
 * scale.
 */
package com.lordatro.changerpro;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import com.lib.photo.multitouch.BitmapScaler;

class FeatherApplyRunnable implements Runnable {
    private final int backdropId;
    final Act_Feather featherActivity;

    FeatherApplyRunnable(Act_Feather featherActivity, int backdropId) {
        this.featherActivity = featherActivity;
        this.backdropId = backdropId;
    }

    @Override
    @SuppressLint("NewApi")
    public void run() {
        this.featherActivity.mainImage.setImageBitmap(BitmapScaler.getScaledBitmap(this.featherActivity, this.backdropId, this.featherActivity.screenWidth, this.featherActivity.availableHeight));
        this.featherActivity.featherImage.setImageBitmap(Act_Feather.sourceBitmap);
        ViewGroup.LayoutParams layoutParams = this.featherActivity.previewLayout.getLayoutParams();
        layoutParams.width = Act_Feather.sourceBitmap.getWidth();
        layoutParams.height = Act_Feather.sourceBitmap.getHeight();
        // Scale changes only the drawing, not the layout size. A 1000-pixel-wide bitmap is laid
        // out at 1000 pixels but appears 900 pixels wide, shrunk around the view's pivot.
        this.featherActivity.previewLayout.setScaleX(0.9f);
        this.featherActivity.previewLayout.setScaleY(0.9f);
    }
}
