/*
 * Maps a remote image URL to a file in the SDK image directory, named after the URL's last path
 * segment.
 */
package com.drarivel.schomemaster.domain;

import com.easemob.util.EMLog;
import com.easemob.util.PathUtil;

public class ImagePaths {

	public static String getImageFilePath(String remoteUrl) {
		String imageName = remoteUrl.substring(
				remoteUrl.lastIndexOf("/") + 1, remoteUrl.length());
		String path = PathUtil.getInstance().getImagePath() + "/" + imageName;
		EMLog.d("msg", "image path:" + path);
		return path;
	}

	public static String getThumbnailFilePath(String remoteUrl) {
		String thumbImageName = remoteUrl.substring(
				remoteUrl.lastIndexOf("/") + 1, remoteUrl.length());
		// Thumbnails get a "th" prefix, so ".../x/pic.jpg" becomes ".../thpic.jpg". A URL with no
		// '/' uses the whole string, because lastIndexOf returns -1 and the +1 makes it 0.
		String path = PathUtil.getInstance().getImagePath() + "/th"
				+ thumbImageName;
		EMLog.d("msg", "thum image path:" + path);
		return path;
	}

}
