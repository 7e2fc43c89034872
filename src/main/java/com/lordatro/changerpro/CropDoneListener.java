/*
 * Handles the crop screen's done click. It takes the cropped bitmap from the crop view and puts it
 * in the static Act_Crop.sharedBitmap field. It then opens Act_Erase and marks the result OK, on
 * the activity or on its parent. Finally it finishes the crop screen and calls showInterstitialAd.
 */
package com.lordatro.changerpro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.lib.photo.multitouch.Act_Erase;

class CropDoneListener implements View.OnClickListener {
    final Act_Crop cropActivity;

    CropDoneListener(Act_Crop cropActivity) {
        this.cropActivity = cropActivity;
    }

    @Override
    public void onClick(View view) {
        cropActivity.fromHome = true;
        Bitmap cropped = cropActivity.cropView.getCroppedImage();
        // This static field is set before the erase screen starts, so it already holds the crop
        // when Act_Erase runs.
        Act_Crop.sharedBitmap = cropped;
        Intent newIntent = new Intent(cropActivity, Act_Erase.class);
        if (cropActivity.getParent() == null) {
            // Set on the parent instead when the activity is embedded.
            cropActivity.setResult(Activity.RESULT_OK, newIntent);
        } else {
            cropActivity.getParent().setResult(Activity.RESULT_OK, newIntent);
        }

        cropActivity.startActivity(newIntent);
        cropActivity.finish();
        cropActivity.showInterstitialAd();
    }
}
