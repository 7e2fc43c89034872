package com.lib.photo.multitouch;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.lordatro.changerpro.R;

/**
 * When the tutorial's zoom gesture ends, restores the bottom bar and shows the tips dialog.
 */
class TipsDialogListener implements GestureListener {
	final Act_Erase erase;

	Dialog tipsDialog;

	TipsDialogListener(Act_Erase erase) {
		this.erase = erase;
	}

	@Override
	public void onGestureStart(View view) {
	}

	@Override
	public void onGestureEnd(View view) {
		this.erase.bottomLayout2.setVisibility(View.VISIBLE);
		this.erase.bottomBgLayout.setVisibility(View.GONE);
		this.erase.tutorialLayout1.setVisibility(View.GONE);
		this.tipsDialog = new Dialog(this.erase);
		// Must be requested before setContentView.
		this.tipsDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		this.tipsDialog.setContentView(R.layout.dialog_tips);
		((Button) this.tipsDialog.findViewById(R.id.btnTipsDone)).setOnClickListener(new TipsDoneClickListener(this));
		this.tipsDialog.show();
	}
}
