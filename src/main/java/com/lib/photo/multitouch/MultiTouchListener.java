package com.lib.photo.multitouch;

import android.view.MotionEvent;
import android.view.View;

// SKELETON
public class MultiTouchListener implements View.OnTouchListener {
    public MultiTouchListener setListener(DialogActionListener listener) {
        return this;
    }

    public MultiTouchListener setEnabled(boolean rotate) {
        return this;
    }

    public MultiTouchListener setMinScale(float minScale) {
        return this;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
