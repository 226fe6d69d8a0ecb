// Part of the chat service SDK stand-in: hands a call's result to its EMCallBack on the main
// thread. Error code 0 means success.
package com.easemob.chat;

import com.easemob.EMCallBack;

class CallBackTask implements Runnable {
	private final EMCallBack callback;
	private final int error;
	private final String message;

	CallBackTask(EMCallBack callback, int error, String message) {
		this.callback = callback;
		this.error = error;
		this.message = message;
	}

	@Override
	public void run() {
		if (error == 0) {
			callback.onSuccess();
		} else {
			callback.onError(error, message);
		}
	}
}
