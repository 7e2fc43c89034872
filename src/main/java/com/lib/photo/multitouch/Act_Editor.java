package com.lib.photo.multitouch;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

// SKELETON
public class Act_Editor extends Activity {
    public static Bitmap resultBitmap;
    public static String savedPath;
    Handler handler = new Handler();
    View doneButton;
    ImageView editorImage;
    ImageView previewImage;
    RelativeLayout backgroundLayout;
    RelativeLayout addBgLayout;
    int backgroundColor;
    Bitmap editBitmap;
    int targetWidth;
    int targetHeight;
    SharedPreferences preferences;
    ProgressDialog progressDialog;

    void applyEdit() {
    }

    Bitmap takeScreenShot(View view) {
        return null;
    }

    void onImageSaved() {
    }
}
