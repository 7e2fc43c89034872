package com.lib.photo.multitouch;

import android.view.View;

/**
 * Hears MultiTouchListener's first finger down and last finger up.
 */
public interface DialogActionListener {
	void onTutorialShown(View view);

	void onTutorialClosed(View view);
}
