package com.lordatro.changerpro;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.lib.photo.multitouch.Act_Editor;

import java.io.File;

class ShareRunnable implements Runnable {
    private final ProgressDialog progressDialog;
    final ShareClickListener clickHandler;

    ShareRunnable(ShareClickListener clickHandler, ProgressDialog progressDialog) {
        this.clickHandler = clickHandler;
        this.progressDialog = progressDialog;
    }

    @SuppressLint("SdCardPath")
    @Override
    public void run() {

        try {
            // The authority is the package name plus .fileprovider, e.g. a.b.fileprovider for
            // package a.b, and must match the provider the app declares.
            String authority = clickHandler.shareActivity.getPackageName() + ".fileprovider";
            // A null savedPath makes the File constructor throw NullPointerException, which is
            // caught below and reported as a share error.
            File mediaFile = new File(Act_Editor.savedPath);

            String imagePath = mediaFile.getAbsolutePath();
            // Throws IllegalArgumentException when the file lies outside the roots configured for
            // this provider; the catch handles it.
            Uri uri = FileProvider.getUriForFile(clickHandler.shareActivity, authority, mediaFile);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setType("image/*");
            if (imagePath != null) {
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // Caption text is only added below API 24 (N); newer devices share the image alone.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    intent.putExtra(
                            Intent.EXTRA_TEXT,
                            " Created By : "
                                    + clickHandler.shareActivity.getResources().getString(
                                    R.string.app_name)
                                    + "\nhttps://play.google.com/store/apps/details?id="
                                    + clickHandler.shareActivity.getPackageName());
                }
                clickHandler.shareActivity.startActivity(intent);
            }
        } catch (Exception e) {
            // This runs on a worker thread, so the toast is shown from the UI thread.
            clickHandler.shareActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(clickHandler.shareActivity, clickHandler.shareActivity.getString(R.string.str_share_error), Toast.LENGTH_LONG).show();
                }
            });
        }
        // Placed after the try and catch, so the dialog closes after both success and failure.
        // Dialog.dismiss posts itself to the dialog's thread when called from another thread.
        progressDialog.dismiss();
    }
}
