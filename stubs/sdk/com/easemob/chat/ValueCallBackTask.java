// Part of the chat service SDK stand-in: hands a call's value to its EMValueCallBack on the main
// thread.
package com.easemob.chat;

import com.easemob.EMValueCallBack;

class ValueCallBackTask<T> implements Runnable {
	private final EMValueCallBack<T> callback;
	private final T value;

	ValueCallBackTask(EMValueCallBack<T> callback, T value) {
		this.callback = callback;
		this.value = value;
	}

	@Override
	public void run() {
		callback.onSuccess(value);
	}
}
