// Part of the xUtils download replacement: the download itself, on a background thread.
package com.lidroid.xutils;

import android.os.Handler;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class DownloadTask implements Runnable {
	static final long STEP = 64 * 1024;
	final Handler main;
	final String url;
	final File target;
	final boolean autoResume;
	final RequestCallBack<File> callback;

	DownloadTask(Handler main, String url, File target, boolean autoResume, RequestCallBack<File> callback) {
		this.main = main;
		this.url = url;
		this.target = target;
		this.autoResume = autoResume;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			long offset = autoResume && target.isFile() ? target.length() : 0;
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			if (offset > 0) {
				conn.setRequestProperty("Range", "bytes=" + offset + "-");
			}
			int code = conn.getResponseCode();
			if (code >= 300) {
				conn.disconnect();
				throw new HttpException("HTTP " + code + " " + conn.getResponseMessage(), null);
			}
			// Only a partial answer continues the file; a whole one replaces it.
			boolean append = code == HttpURLConnection.HTTP_PARTIAL;
			long current = append ? offset : 0;
			long length = conn.getContentLengthLong();
			long total = length < 0 ? -1 : current + length;
			File dir = target.getAbsoluteFile().getParentFile();
			if (dir != null) {
				dir.mkdirs();
			}
			long reported = current;
			try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(target, append)) {
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) > 0;) {
					out.write(buf, 0, n);
					current += n;
					// Progress is reported after each 64 KB read, unlike xUtils, which paces
					// onLoading by a time interval set on the callback rather than by bytes.
					if (current - reported >= STEP) {
						reported = current;
						loading(total, current);
					}
				}
			} finally {
				conn.disconnect();
			}
			loading(total < 0 ? current : total, current);
			DownloadReport done = new DownloadReport(callback, DownloadReport.SUCCESS);
			done.file = target;
			main.post(done);
		} catch (HttpException e) {
			fail(e);
		} catch (IOException e) {
			fail(new HttpException(String.valueOf(e.getMessage()), e));
		}
	}

	private void loading(long total, long current) {
		DownloadReport r = new DownloadReport(callback, DownloadReport.LOADING);
		r.total = total;
		r.current = current;
		main.post(r);
	}

	private void fail(HttpException e) {
		DownloadReport r = new DownloadReport(callback, DownloadReport.FAILURE);
		r.error = e;
		main.post(r);
	}
}
