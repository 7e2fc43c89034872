/*
 * Sends a click to Act_Feather.openEditor, the same call the confirm and revert listeners make.
 */
package com.lordatro.changerpro;

import android.view.View;

class FeatherApplyListener implements View.OnClickListener {
    final Act_Feather featherActivity;

    FeatherApplyListener(Act_Feather featherActivity) {
        this.featherActivity = featherActivity;
    }

    @Override
    public void onClick(View view) {
        this.featherActivity.openEditor();
    }
}
