/*
 * Drives the update download started by UpdateConfirmListener: it shows a progress notification
 * while the APK downloads and, on success, launches the system installer for the file. The
 * notification builder and manager live on MainActivity and are reached through the listener
 * chain. The manager must already be set when the download starts. Every stage posts under
 * notification id 1, so each update replaces the last. Before installing, the archive must declare
 * this app's package name and carry the same signature set as the installed app; otherwise the
 * file is deleted and the notification removed.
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
import java.util.HashSet;

class ApkDownloadCallback2 extends RequestCallBack<File> {

    private final File apkFile;
    final UpdateConfirmListener listener;

    ApkDownloadCallback2(final UpdateConfirmListener listener, final File apkFile) {
        super();
        this.listener = listener;
        this.apkFile = apkFile;
    }

    @Override
    public void onStart() {
        // A fresh builder is created for each download and stored on the activity, so onLoading
        // and onSuccess reuse it.
        listener.listener.activity.notificationBuilder =
                new NotificationCompat.Builder(listener.listener.activity);
        listener.listener.activity.notificationBuilder.setSmallIcon(R.drawable.ic_launcher);
        listener.listener.activity.notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(
                listener.listener.activity.getResources(),
                R.drawable.ic_launcher));
        listener.listener.activity.notificationBuilder.setContentTitle("约课吧教师版下载");
        listener.listener.activity.notificationBuilder.setContentText("开始下载");
        // Tapping the notification opens MainActivity; FLAG_UPDATE_CURRENT updates an existing
        // matching PendingIntent instead of creating a second one.
        final PendingIntent contentIntent =
                PendingIntent.getActivity(listener.listener.activity,
                        0, new Intent(listener.listener.activity, MainActivity.class),
                        PendingIntent.FLAG_UPDATE_CURRENT);
        listener.listener.activity.notificationBuilder.setContentIntent(contentIntent);
        // Max 100 with determinate progress, matching the percent computed in onLoading.
        listener.listener.activity.notificationBuilder.setProgress(100, 0, false);
        listener.listener.activity.notificationManager.notify(1,
                listener.listener.activity.notificationBuilder.build());
        super.onStart();
    }

    @Override
    public void onFailure(HttpException pCause, String pMsg) {
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        // Archives that fail the package and signature check are never handed to the installer.
        if (!isSignedLikeInstalledApp()) {
            apkFile.delete();
            listener.listener.activity.notificationManager.cancel(1);
            return;
        }
        final Intent installIntent = new Intent();
        installIntent.setAction(Intent.ACTION_VIEW);
        installIntent.addCategory(Intent.CATEGORY_DEFAULT);
        installIntent.setDataAndType(Uri.fromFile(apkFile),
                "application/vnd.android.package-archive");
        // NEW_TASK lets the installer start in its own task.
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        listener.listener.activity.startActivity(installIntent);
        listener.listener.activity.notificationBuilder.setContentText("下载完成");
        listener.listener.activity.notificationBuilder.setProgress(0, 0, false);
        listener.listener.activity.notificationManager.notify(1,
                listener.listener.activity.notificationBuilder.build());
        // The completed notification is cancelled right after it is posted, so no
        // finished-download notice stays in the shade.
        listener.listener.activity.notificationManager.cancel(1);
    }

    /**
     * Returns true only when the archive parses, has at least one signature, declares this app's
     * package name and has a signature set equal to the installed app's. Comparing as sets ignores
     * order and repeats. A failed lookup of the installed package gives false.
     */
    private boolean isSignedLikeInstalledApp() {
        final Context context = listener.listener.activity;
        final PackageManager pm = context.getPackageManager();
        final PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(),
                PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null
                || archiveInfo.signatures.length == 0
                || !context.getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            final PackageInfo ownInfo = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            return ownInfo.signatures != null
                    && new HashSet<>(Arrays.asList(ownInfo.signatures))
                    .equals(new HashSet<>(Arrays.asList(archiveInfo.signatures)));
        } catch (final PackageManager.NameNotFoundException pCause) {
            return false;
        }
    }

    @Override
    public void onLoading(long pTotal, long pCurrent, boolean pIsUploading) {
        // The float division keeps the fraction: 512 of 2048 bytes gives 0.25 * 100 = 25.
        final int percent = (int) (pCurrent / (float) pTotal * 100);
        listener.listener.activity.notificationBuilder.setContentText("下载进度：" + percent + "%");
        listener.listener.activity.notificationBuilder.setProgress(100, percent, false);
        listener.listener.activity.notificationManager.notify(1,
                listener.listener.activity.notificationBuilder.build());
        super.onLoading(pTotal, pCurrent, pIsUploading);
    }
}
