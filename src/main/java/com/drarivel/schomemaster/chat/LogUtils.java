/*
 * Writes log lines under one fixed tag, and most methods are aliases that end at the debug level.
 * The request helpers log their parameter map, and encode also URL-encodes the map in place first.
 */
package com.drarivel.schomemaster.chat;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import android.util.Log;

import com.android.volley.VolleyError;

/**
 * 日志工具
 */
public class LogUtils {

	private static final String TAG = "schomemaster";

	public static void d(Object message) {
		// String.valueOf prints a null message as "null" instead of failing.
		Log.d(TAG, String.valueOf(message));
	}

	public static void i(Object message) {
		Log.i(TAG, String.valueOf(message));
	}

	public static void info(Object message) {
		i(message);
	}

	public static void debug(Object message) {
		d(message);
	}

	public static void log(Object message) {
		d(message);
	}

	public static void verbose(Object message) {
		Log.v(TAG, String.valueOf(message));
	}

	public static void print(Object message) {
		d(message);
	}

	public static void printError(VolleyError error) {
		// Passing the error as the throwable also logs its stack trace.
		Log.e(TAG, String.valueOf(error), error);
	}

	public static void logError(VolleyError error) {
		printError(error);
	}

	public static void logJson(String json) {
		d(json);
	}

	public static void logResponse(String response) {
		d(response);
	}

	public static void logMap(Object params) {
		d(params);
	}

	/** Logs the request parameters before they are sent */
	public static void sign(HashMap<String, String> params) {
		logMap(params);
	}

	public static void addToken(HashMap<String, String> params) {
		logMap(params);
	}

	/** URL-encodes every value of the request (UTF-8) */
	public static void encode(HashMap<String, String> params) {
		for (Map.Entry<String, String> entry : params.entrySet()) {
			try {
				if (entry.getValue() != null) {
					// The values are replaced in place, so calling this twice encodes twice and
					// turns % into %25. Null values are left as they are.
					entry.setValue(URLEncoder.encode(entry.getValue(), "utf-8"));
				}
			} catch (UnsupportedEncodingException e) {
				// Java always supports UTF-8, so this branch does not run in practice.
				e.printStackTrace();
			}
		}
		logMap(params);
	}
}
