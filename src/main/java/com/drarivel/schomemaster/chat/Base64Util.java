/*
 * Turns bytes, or the bytes BitmapUtil.toByteArray makes from a bitmap, into Base64 text.
 */
package com.drarivel.schomemaster.chat;

import android.graphics.Bitmap;
import android.util.Base64;

/**
 * Base64编码工具类
 * 
 */
public class Base64Util {

	/**
	 * Base64编码
	 * 
	 * @param decodeStr
	 */
	public static String encodeBase64(byte[] decodeStr) {
		// Base64.DEFAULT output contains line breaks, so the returned string can span several
		// lines.
		return new String(Base64.encode(decodeStr, Base64.DEFAULT));
	}

	/**
	 * Base64编码图片（PNG）
	 */
	public static String encodeBase64(Bitmap bitmap) {
		return encodeBase64(BitmapUtil.toByteArray(bitmap, false));
	}

}
