package com.lib.photo.multitouch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap loading and scaling helpers shared by the screens.
 */
public class BitmapScaler {

	/**
	 * Fits the bitmap inside width x height, keeping its aspect ratio. For example 400x200 in
	 * 100x100 gives 100x50.
	 */
	public static Bitmap scaleToFit(Bitmap bitmap, int width, int height) {
		// Float division; the smaller factor makes both sides fit.
		float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
		// At least 1 px, since createScaledBitmap refuses zero; for example, 1000x2 in 100x100
		// gives 100x0.2, kept as 100x1.
		int scaledWidth = Math.max(1, Math.round(bitmap.getWidth() * scale));
		int scaledHeight = Math.max(1, Math.round(bitmap.getHeight() * scale));
		return Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
	}

	/**
	 * Decodes the drawable and scales it to exactly width x height.
	 */
	public static Bitmap getScaledBitmap(Context context, int resId, int width, int height) {
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
		// Stretches to exactly this size, so the aspect ratio is not kept.
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	/**
	 * Reads the image behind a content or file Uri.
	 */
	public static Bitmap getBitmapFromUri(Uri uri, Context context) throws IOException {
		InputStream in = context.getContentResolver().openInputStream(uri);
		if (in == null) {
			throw new IOException("No stream for " + uri);
		}
		try {
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			if (bitmap == null) {
				throw new IOException("Not an image: " + uri);
			}
			return bitmap;
		} finally {
			// Closed whether decoding succeeds or throws.
			in.close();
		}
	}

	/**
	 * For example, 24 dp at density 2.75 gives 66 px.
	 */
	public static int dpToPx(Context context, int dp) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}
}
