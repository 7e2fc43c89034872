/*
 * Saves a screenshot of the editor's background layout as a JPEG in the public DCIM folder, then
 * opens the share screen. onPreExecute shows a progress dialog on the UI thread, doInBackground
 * captures and writes the image, and onPostExecute closes the dialog and reports the outcome. The
 * static Act_Editor.savedPath carries the result between threads: it is reset to null first, set
 * only when the folder is usable, and cleared again if writing fails.
 */
package com.lib.photo.multitouch;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lordatro.changerpro.Act_Share;
import com.lordatro.changerpro.AdSettings;
import com.lordatro.changerpro.R;

import java.io.File;
import java.io.FileOutputStream;

public class SaveImageTask extends AsyncTask<Void, Void, Void> {
	final Act_Editor editor;

	public SaveImageTask(Act_Editor editor) {
		this.editor = editor;
	}

	protected Void saveBitmap(Void... unused) {
		this.editor.addBgLayout =(RelativeLayout) this.editor.findViewById(R.id.relAddBgBitmapSub);
		// resultBitmap is a static field on Act_Editor, so the captured image is kept there after
		// the task ends.
		Act_Editor.resultBitmap = this.editor.takeScreenShot(this.editor.addBgLayout);
		// The target folder is AdSettings.folderName inside the public DCIM directory.
		File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "/" + AdSettings.folderName);
		// If the folder neither exists nor can be created, nothing is written and savedPath stays
		// null.
		Act_Editor.savedPath = null;
		if (folder.exists() || folder.mkdirs()) {
			// The name is Photo_ plus the current time in milliseconds plus .jpg, so saves made in
			// different milliseconds get different files.
			Act_Editor.savedPath = folder.getPath() + File.separator + "Photo_" + System.currentTimeMillis() + ".jpg";
			File imageFile = new File(Act_Editor.savedPath);
			try {
				if (!imageFile.exists()) {
					imageFile.createNewFile();
				}
				try (FileOutputStream out = new FileOutputStream(imageFile)) {
					// Quality 100 asks the encoder for the least loss; try-with-resources closes
					// the stream even if compress throws.
					Act_Editor.resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
					out.flush();
				}
				// Asks the media scanner to index the new file so gallery apps can list it.
				editor.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageFile)));
			} catch (Exception exception) {
				// onSaveResult shows the error on the UI thread.
				Act_Editor.savedPath = null;
			}
		}

		return null;
	}

	protected void onSaveResult(Void unused) {
		try {
			// The dialog is created in onPreExecute; these checks skip the cancel if it is missing
			// or already closed.
			if (editor.progressDialog != null && editor.progressDialog.isShowing()) {
				editor.progressDialog.cancel();
			}
			// savedPath is null when the save failed: the error shows and the editor stays open.
			if (Act_Editor.savedPath == null) {
				Toast.makeText(editor.getApplicationContext(), editor.getResources().getString(R.string.str_save_error), Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(editor.getApplicationContext(), editor.getString(R.string.str_saveto) + " " + Act_Editor.savedPath, Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(editor, Act_Share.class);
				// Act_Share receives the string addBack under key way and the saved file path
				// under key path.
				intent.putExtra("way", "addBack");
				intent.putExtra("path", Act_Editor.savedPath);
				editor.startActivity(intent);
				editor.onImageSaved();
			}
		} catch (Exception _ex) {
		}
		super.onPostExecute(unused);
	}

	@Override
	protected Void doInBackground(Void... unused) {
		// The callbacks only forward to saveBitmap and onSaveResult, which hold the work.
		return saveBitmap(unused);
	}

	@Override
	protected void onPostExecute(Void unused) {
		onSaveResult(unused);
	}

	@Override
	protected void onPreExecute() {
		editor.progressDialog = new ProgressDialog(editor, ProgressDialog.THEME_HOLO_LIGHT);
		editor.progressDialog.setMessage("Please wait ...");
		// A touch outside the dialog does not close it while the save runs.
		editor.progressDialog.setCanceledOnTouchOutside(false);
		editor.progressDialog.show();
		super.onPreExecute();
	}
}
