/*
 * Reports the result of an upload on the diagnose screen through runOnUiThread. Success toasts the
 * given message. An error logs the error message and toasts the failure text read from resources
 * at construction. Progress is ignored.
 */
package com.drarivel.schomemaster.activity;

import com.easemob.EMCallBack;
import com.easemob.util.EMLog;
import com.drarivel.schomemaster.R;

class UploadCallback implements EMCallBack {
	private final String message;
	String failMessage;
	final DiagnoseActivity activity;

	UploadCallback(DiagnoseActivity activity, String message) {
		this.activity = activity;
		this.message = message;
		failMessage = activity.getResources().getString(R.string.Log_Upload_failed);
	}

	@Override
	public void onSuccess() {
		activity.runOnUiThread(new ShowSuccessToastRunnable(this, message));
	}

	@Override
	public void onProgress(int progress, String status) {

	}

	@Override
	public void onError(int code, String message) {
		EMLog.e("###", message);
		activity.runOnUiThread(new ShowErrorToastRunnable(this));
	}
}
