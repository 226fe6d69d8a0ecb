// Replacement for the xUtils HTTP download: fetches the URL over HttpURLConnection on a background thread into the
// target file and reports onStart, onLoading (every 64 KB, and at the end) and onSuccess or onFailure on the
// main thread. autoResume continues a partly written target with a Range request; the file keeps the target's name
// (autoRename is not done, as the callers read the target).
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

public class HttpUtils {
	/**
	 * Returns nothing here, unlike xUtils, whose download hands back an HttpHandler that can
	 * cancel the transfer.
	 */
	public void download(String url, String target, boolean autoResume, boolean autoRename,
			RequestCallBack<File> callback) {
		Handler main = new Handler(Looper.getMainLooper());
		main.post(new DownloadReport(callback, DownloadReport.START));
		new Thread(new DownloadTask(main, url, new File(target), autoResume, callback), "download").start();
	}
}
