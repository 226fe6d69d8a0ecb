/*
 * Posts a full redraw of the chat screen's message list for use with runOnUiThread.
 */
package com.drarivel.schomemaster.chatuidemo.im;

/**
 * Shows the conversation again on the UI thread.
 */
class ChatRefreshRunnable implements Runnable {
	final ChatActivity activity;

	ChatRefreshRunnable(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Rebuilds every line and marks the conversation read.
		activity.refreshMessages();
	}
}
