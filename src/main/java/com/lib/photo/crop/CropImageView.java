package com.lib.photo.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

// SKELETON
public class CropImageView extends View {
    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFixedAspectRatio(boolean fixed) {
    }

    public void setImageBitmap(Bitmap bitmap) {
    }

    public Bitmap getCroppedImage() {
        return null;
    }
}
