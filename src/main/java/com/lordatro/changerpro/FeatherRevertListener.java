/*
 * Sends the revert click to Act_Feather.openEditor, the same call the apply and confirm listeners
 * make.
 */
package com.lordatro.changerpro;

import android.view.View;

class FeatherRevertListener implements View.OnClickListener {
    final Act_Feather featherActivity;

    FeatherRevertListener(Act_Feather featherActivity) {
        this.featherActivity = featherActivity;
    }

    @Override
    public void onClick(View view) {
        this.featherActivity.openEditor();
    }
}
