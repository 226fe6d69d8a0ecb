/*
 * A runnable that shows the localized send-failure toast on the chat screen.
 */
package com.drarivel.schomemaster.chatuidemo.im;

import com.drarivel.schomemaster.R;

/**
 * Tells on the UI thread that a message could not be sent.
 */
class SendFailedRunnable implements Runnable {
	final ChatActivity activity;

	SendFailedRunnable(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Uses the activity's own toast helper with the send_fail string.
		activity.showToastRes(R.string.send_fail);
	}
}
