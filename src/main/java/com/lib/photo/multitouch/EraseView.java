package com.lib.photo.multitouch;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

// SKELETON
public class EraseView extends ImageView {
    public EraseView(Context context) {
        super(context);
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setMODE(int mode) {
    }

    public void setUndoRedoListener(UndoRedoListener listener) {
    }

    public void setActionListener(StateListener listener) {
    }

    public void setCutOutside(boolean outside) {
    }

    public int getOffset() {
        return 0;
    }

    public void setOffset(int offset) {
    }

    public void setRadius(int radius) {
    }

    public void setThreshold(int threshold) {
    }

    public void updateScale(float scale) {
    }

    public void undo() {
    }

    public void redo() {
    }

    public Bitmap getFinalBitmap() {
        return null;
    }
}
