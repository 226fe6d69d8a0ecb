/*
 * Drives a status-bar notification through an APK download and then hands the file to the system
 * installer, but only after checking it against the running app. onStart creates the notification
 * builder and stores it on the activity reached through listener.listener.activity; onLoading and
 * onSuccess reuse that builder together with the notification manager that
 * UpdateDialogClickListener sets before the download starts. Every update and the final cancel use
 * notification id 1, so they all act on a single status-bar entry. Before the installer opens,
 * isSignedAsInstalledApp compares the downloaded archive's package name and signatures with the
 * installed package.
 */
package com.drarivel.schomemaster.activity;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.drarivel.schomemaster.R;

import java.io.File;
import java.util.Arrays;

class ApkDownloadCallback extends RequestCallBack<File> {
	/**
	 * 开启下载 等待中将下载的内容显示在notificationBuilder中
	 */
	@Override
	public void onStart() {
		// The builder is kept on the activity rather than locally, so onLoading and onSuccess
		// depend on onStart having run first on the same activity.
		listener.listener.activity.notificationBuilder = new NotificationCompat.Builder(listener.listener.activity);
		listener.listener.activity.notificationBuilder.setSmallIcon(R.drawable.ic_launcher);
		listener.listener.activity.notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(listener.listener.activity.getResources(), R.drawable.ic_launcher));
		listener.listener.activity.notificationBuilder.setContentTitle("约课吧教师版下载");
		listener.listener.activity.notificationBuilder.setContentText("开始下载");
		PendingIntent pendingIntent = PendingIntent.getActivity(listener.listener.activity, 0, new Intent(listener.listener.activity, MainActivity.class),
		PendingIntent.FLAG_UPDATE_CURRENT);
		listener.listener.activity.notificationBuilder.setContentIntent(pendingIntent);
		// Max 100 with indeterminate set to false, so onLoading can pass a plain percentage.
		listener.listener.activity.notificationBuilder.setProgress(100, 0, false);
		// Id 1 is the key that later notify and cancel calls use to reach this same notification.
		listener.listener.activity.notificationManager.notify(1, listener.listener.activity.notificationBuilder.build());
		super.onStart();
	}

	@Override
	public void onFailure(HttpException error, String msg) {

	}

	/**
	 * 下载进行中将下载进度显示在notificationBuilder中
	 */
	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		// Casting to float before dividing keeps the fraction: current 2,500,000 of total
		// 10,000,000 gives 0.25 × 100 = 25. Without the cast, integer division would yield 0 until
		// the download completed.
		int progress = (int) ((float) current / total * 100);
		listener.listener.activity.notificationBuilder.setContentText("下载进度：" + progress + "%");
		listener.listener.activity.notificationBuilder.setProgress(100, progress, false);
		listener.listener.activity.notificationManager.notify(1, listener.listener.activity.notificationBuilder.build());
		super.onLoading(total, current, isUploading);
	}

	/**
	 * 下载完成状态栏显示已完成
	 */
	@Override
	public void onSuccess(ResponseInfo<File> responseInfo) {
		// The file is deleted and the notification removed unless the archive is this same
		// package, signed like the installed app. No installer is started in that case.
		if (!isSignedAsInstalledApp(apkFile)) {
			apkFile.delete();
			listener.listener.activity.notificationManager.cancel(1);
			return;
		}
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		// A file URI with the APK MIME type is what lets the package installer pick up the intent.
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		listener.listener.activity.startActivity(intent);
		listener.listener.activity.notificationBuilder.setContentText("下载完成");
		listener.listener.activity.notificationBuilder.setProgress(0, 0, false);
		listener.listener.activity.notificationManager.notify(1, listener.listener.activity.notificationBuilder.build());
		// The "完成" update is posted and then cancelled straight away, so nothing remains in the
		// status bar once the installer opens.
		listener.listener.activity.notificationManager.cancel(1);
	}

	/**
	 * Reads the signatures from the APK on disk with getPackageArchiveInfo and from the installed
	 * package with getPackageInfo. It returns false when the archive cannot be parsed, carries no
	 * signatures, has a different package name, or when the own package is not found.
	 * Arrays.equals compares element by element, so the count and order of signatures must match.
	 */
	private boolean isSignedAsInstalledApp(File file) {
		Context context = listener.listener.activity;
		PackageManager pm = context.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			return context.getPackageName().equals(archive.packageName)
					&& Arrays.equals(installed.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * apkFile must be the same path the download writes to, because onSuccess checks and installs
	 * this object, not the response's file.
	 */
	ApkDownloadCallback(UpdateDialogClickListener listener, File apkFile) {
		this.listener = listener;
		this.apkFile = apkFile;
	}

	/**
	 * Gives access to the activity through listener.listener.activity, where the shared
	 * notification objects live.
	 */
	final UpdateDialogClickListener listener;
	private final File apkFile;
}
