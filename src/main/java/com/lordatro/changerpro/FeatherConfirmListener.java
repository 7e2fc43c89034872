/*
 * Sends the confirm click to Act_Feather.openEditor, the same action the apply and revert
 * listeners take.
 */
package com.lordatro.changerpro;

import android.view.View;

class FeatherConfirmListener implements View.OnClickListener {
    final Act_Feather featherActivity;

    FeatherConfirmListener(Act_Feather featherActivity) {
        this.featherActivity = featherActivity;
    }

    @Override
    public void onClick(View view) {
        this.featherActivity.openEditor();
    }
}
