/*
 * Dismiss callback for the share wait dialog. It keeps a reference to the click handler but does
 * nothing when called.
 */
package com.lordatro.changerpro;

import android.content.DialogInterface;

class ShareDismissListener implements DialogInterface.OnDismissListener {
    final ShareClickListener clickHandler;

    ShareDismissListener(ShareClickListener clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
