package com.lib.photo.multitouch;

/**
 * Hears EraseView's actions: 1 erase stroke, 2 auto erase, 3 cut, 4 restore stroke, 5 lasso path
 * closed.
 */
public interface StateListener {
	/**
	 * Called after the undo and redo listeners have heard the new state.
	 */
	void onStateChanged(int state);
}
