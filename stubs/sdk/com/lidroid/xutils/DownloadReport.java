// Part of the xUtils download replacement: one report to the callback, run on the main thread.
package com.lidroid.xutils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

class DownloadReport implements Runnable {
	static final int START = 0, LOADING = 1, SUCCESS = 2, FAILURE = 3;
	final RequestCallBack<File> callback;
	final int kind;
	long total, current;
	File file;
	HttpException error;

	DownloadReport(RequestCallBack<File> callback, int kind) {
		this.callback = callback;
		this.kind = kind;
	}

	@Override
	public void run() {
		switch (kind) {
		case START:
			callback.onStart();
			break;
		case LOADING:
			callback.onLoading(total, current, false);
			break;
		case SUCCESS:
			callback.onSuccess(new ResponseInfo<File>(file));
			break;
		default:
			callback.onFailure(error, error.getMessage());
		}
	}
}
