// Stand-in for the chat service SDK: the result of a call that gives a value. The stand-in delivers
// it on the main thread.
package com.easemob;

public interface EMValueCallBack<T> {
	void onSuccess(T value);

	void onError(int code, String message);
}
