package com.lordatro.changerpro;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

// SKELETON
public class Act_Feather extends Activity {
    public static Bitmap sourceBitmap;
    ImageView mainImage;
    ImageView featherImage;
    RelativeLayout previewLayout;
    LinearLayout bottomSeekLayout;
    int screenWidth;
    int availableHeight;
    SharedPreferences preferences;

    Bitmap featherBitmap(Bitmap bitmap, int strength) {
        return bitmap;
    }

    void processInBackground(Bitmap bitmap, int strength) {
    }

    void openEditor() {
    }
}
