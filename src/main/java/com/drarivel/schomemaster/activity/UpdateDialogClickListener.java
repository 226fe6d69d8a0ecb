/*
 * Runs when the update dialog is confirmed: starts an xUtils download of the new APK and then
 * closes the dialog. The notification manager is set on the activity first, because
 * ApkDownloadCallback uses it from onStart onward. The file name is the URL's last path segment,
 * saved under "/yuekebar/" on external storage. For example, a URL ending in "/files/app.apk" is
 * saved as "app.apk".
 */
package com.drarivel.schomemaster.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;

import com.lidroid.xutils.HttpUtils;

import java.io.File;

class UpdateDialogClickListener implements android.content.DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int confirm) {
		// 获取系统的通知管理器
		listener.activity.notificationManager = (NotificationManager) listener.activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// If the URL contains no '/', index is -1 and the whole URL becomes the file name.
		int index = downloadUrl.lastIndexOf('/');
		String fileName = downloadUrl.substring(index + 1);
		final File apkFile = new File(Environment.getExternalStorageDirectory(),"/yuekebar/" + fileName);
		// Any earlier copy is deleted so the download writes a fresh file.
		if (apkFile.exists() && apkFile.isFile()){
			System.out.println("文件已存在");
			apkFile.delete();
		}
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.download(downloadUrl, apkFile.getAbsolutePath(), true, true, new ApkDownloadCallback(this, apkFile));

		dialog.dismiss();
	}
	
	UpdateDialogClickListener(VersionCheckListener listener, String downloadUrl) {
		this.listener = listener;
		this.downloadUrl = downloadUrl;
	}
	
	final VersionCheckListener listener;
	private final String downloadUrl;
}
