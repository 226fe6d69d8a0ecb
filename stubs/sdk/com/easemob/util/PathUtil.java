// Stand-in for the chat service SDK's storage paths: chat images go in the app's files dir, set up
// by EMChat.init.
package com.easemob.util;

import android.content.Context;

import java.io.File;

public class PathUtil {
	private static final PathUtil instance = new PathUtil();
	private File imagePath;

	public static PathUtil getInstance() {
		return instance;
	}

	public void initDirs(Context context) {
		imagePath = new File(context.getFilesDir(), "image");
		imagePath.mkdirs();
	}

	public File getImagePath() {
		return imagePath;
	}
}
