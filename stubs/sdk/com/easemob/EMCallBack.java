// Stand-in for the chat service SDK: the result of a call that gives no value. The stand-in
// delivers it on the main thread.
package com.easemob;

public interface EMCallBack {
	void onSuccess();

	void onError(int code, String message);

	void onProgress(int progress, String status);
}
