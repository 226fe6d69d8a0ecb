/*
 * Runs when the user confirms the update dialog. It puts the notification service on MainActivity
 * and derives a file name from the APK URL. It then deletes any earlier file at that path, starts
 * an xUtils download handled by ApkDownloadCallback2 and dismisses the dialog.
 */
package com.drarivel.schomemaster.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;

import com.lidroid.xutils.HttpUtils;

import java.io.File;

class UpdateConfirmListener implements DialogInterface.OnClickListener {

    private final String apkUrl;
    final VersionCheckListener2 listener;

    UpdateConfirmListener(final VersionCheckListener2 listener, final String pApkUrl) {
        super();
        this.listener = listener;
        this.apkUrl = pApkUrl;
    }

    @Override
    public void onClick(final DialogInterface pDialog, final int pWhich) {
        // This must be set before the download begins, because ApkDownloadCallback2.onStart posts
        // through this manager.
        listener.activity.notificationManager =
                (NotificationManager) listener.activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The name is the text after the last '/': "dl/app.apk" gives "app.apk". With no '/', the
        // index -1 keeps the whole URL.
        final int _idx = this.apkUrl.lastIndexOf('/');
        final String _apkName = this.apkUrl.substring(_idx + 1);
        final File apkFile = new File(Environment.getExternalStorageDirectory(),
                "/yuekebar/" + _apkName);
        // Deleting the old copy makes the download write a new file rather than reuse an earlier
        // one.
        if (apkFile.exists() && apkFile.isFile()) {
            System.out.println("文件已存在");
            apkFile.delete();
        }
        final HttpUtils httpUtils = new HttpUtils();
        httpUtils.download(this.apkUrl, apkFile.getAbsolutePath(), true, true,
                new ApkDownloadCallback2(this, apkFile));
        pDialog.dismiss();
    }
}
