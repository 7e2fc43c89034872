package com.lib.photo.multitouch;

/**
 * Hears after every change whether undo and redo are possible.
 */
public interface UndoRedoListener {
	/**
	 * True when at least one step can be undone.
	 */
	void onUndoStateChanged(boolean newState);

	/**
	 * True when at least one undone step can be redone.
	 */
	void onRedoStateChanged(boolean newState);
}
