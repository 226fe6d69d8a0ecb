/*
 * Central settings: the server base URL, the app's storage folders and shared request error
 * listeners. The folders are built when the class first loads.
 */
package com.drarivel.schomemaster.config;

import java.io.File;

import com.android.volley.Response;
import com.drarivel.schomemaster.base.App;

/**
 * 应用配置：服务器地址、本地目录
 */
public class AppConfig {

	/** The server's address: the stand-in server on this machine unless -Dserver.url gives another. */
	public static final String SERVER_URL = System.getProperty("server.url", "http://127.0.0.1:8085/");

	/**
	 * Each folder sits under the app's external files directory and is created at class load; this
	 * needs App.getAppContext to be ready.
	 */
	public static final String VOICE_DIR = dir("voice");
	public static final String IMAGE_DIR = dir("image");
	public static final String IMAGE_CACHE_DIR = dir("image_cache");
	public static final String cachePath = dir("cache");

	/** Error listeners for requests whose failure is only logged */
	public static final Response.ErrorListener REQUEST_TAG = new RequestErrorLogger();
	public static final Response.ErrorListener USER_INFO_REQUEST = REQUEST_TAG;
	public static final Response.ErrorListener errorListener = REQUEST_TAG;

	/** Points a URL of the code's fixed server or image address at SERVER_URL */
	public static String serverUrl(String url) {
		return url.replaceFirst("^http://(203\\.0\\.113\\.\\d+:85|img\\.example)/", SERVER_URL);
	}

	private static String dir(String name) {
		File dir = new File(App.getAppContext().getExternalFilesDir(null), name);
		dir.mkdirs();
		// The path is returned even if the folder could not be created.
		return dir.getAbsolutePath();
	}
}
