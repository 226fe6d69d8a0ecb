/*
 * Turns the SDK's send result into UI work, always handed to the activity's UI thread.
 */
package com.drarivel.schomemaster.chatuidemo.im;

import com.easemob.EMCallBack;

/**
 * Result of sending a message: the sent message shows in the list, a failure as a toast.
 */
class SendMessageCallback implements EMCallBack {
	final ChatActivity activity;

	SendMessageCallback(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		// Redrawing shows the sent message, which the SDK has stored in the conversation.
		activity.runOnUiThread(new ChatRefreshRunnable(activity));
	}

	@Override
	public void onError(int code, String message) {
		// The code and message are not used; every failure shows the same toast.
		activity.runOnUiThread(new SendFailedRunnable(activity));
	}

	@Override
	public void onProgress(int progress, String status) {
	}
}
