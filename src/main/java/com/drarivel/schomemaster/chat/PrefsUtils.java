/*
 * Wraps one private shared-preferences file that every key of the app shares. The typed getters
 * fall back to a default, and the setters write at once.
 */
package com.drarivel.schomemaster.chat;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地配置读写，全应用共用一个文件
 */
public class PrefsUtils {

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("schomemaster", Context.MODE_PRIVATE);
	}

	/** An unset key gives "", which can go straight into a request */
	public static String getString(Context context, String key) {
		return getString(context, key, "");
	}

	public static String getString(Context context, String key, String defValue) {
		return prefs(context).getString(key, defValue);
	}

	public static float getFloat(Context context, String key) {
		// An unset float reads as 0.
		return getFloat(context, key, 0);
	}

	public static float getFloat(Context context, String key, float defValue) {
		return prefs(context).getFloat(key, defValue);
	}

	public static int getInt(Context context, String key, int defValue) {
		return prefs(context).getInt(key, defValue);
	}

	public static void putString(Context context, String key, String value) {
		// commit writes synchronously on the caller's thread, and its success result is not
		// checked.
		prefs(context).edit().putString(key, value).commit();
	}

	public static void setString(Context context, String key, String value) {
		putString(context, key, value);
	}

	public static void putInt(Context context, String key, int value) {
		prefs(context).edit().putInt(key, value).commit();
	}

	public static void putFloat(Context context, String key, float value) {
		prefs(context).edit().putFloat(key, value).commit();
	}

	/** Saves an Integer, Float or String value */
	public static void put(Context context, String key, Object value) {
		if (value instanceof Integer) {
			putInt(context, key, (Integer) value);
		} else if (value instanceof Float) {
			putFloat(context, key, (Float) value);
		} else {
			// Every other type, including Long, Double, Boolean and null, is stored as text: 5L
			// becomes "5" and null becomes "null".
			putString(context, key, String.valueOf(value));
		}
	}
}
