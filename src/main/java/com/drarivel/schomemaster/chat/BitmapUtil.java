/*
 * Encodes bitmaps to JPEG or PNG bytes and resizes them, optionally recycling the source once its
 * bytes are written.
 */
package com.drarivel.schomemaster.chat;

import java.io.ByteArrayOutputStream;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片压缩、缩放
 */
public class BitmapUtil {

	/** Re-encodes the picture as a JPEG of quality 80, for upload */
	public static Bitmap compressBitmap(Bitmap bitmap, boolean recycle) {
		byte[] bytes = compress(bitmap, Bitmap.CompressFormat.JPEG, 80, recycle);
		// Decoding the JPEG bytes gives a new bitmap that carries the compression loss and has no
		// alpha. When recycle is true, the input must not be used afterwards.
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	/** Scales the picture so that its longer side is maxSide pixels */
	public static Bitmap scaleBitmap(Bitmap bitmap, int maxSide) {
		// Example: 4000x3000 with maxSide 1000 gives a scale of 0.25 and a 1000x750 result, and a
		// smaller picture is enlarged the same way.
		float scale = (float) maxSide / Math.max(bitmap.getWidth(), bitmap.getHeight());
		// The floor of 1 keeps very thin pictures valid: 4000x1 scaled by 0.25 would otherwise
		// round to a height of 0.
		return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
				Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
	}

	public static byte[] toByteArray(Bitmap bitmap, boolean recycle) {
		// PNG is lossless, so the quality value has no effect.
		return compress(bitmap, Bitmap.CompressFormat.PNG, 100, recycle);
	}

	private static byte[] compress(Bitmap bitmap, Bitmap.CompressFormat format, int quality, boolean recycle) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(format, quality, out);
		if (recycle) {
			bitmap.recycle();
		}
		return out.toByteArray();
	}
}
