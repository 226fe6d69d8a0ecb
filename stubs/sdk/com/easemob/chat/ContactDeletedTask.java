// Part of the chat service SDK stand-in: tells the contact listener on the main thread which
// contacts deleted the user.
package com.easemob.chat;

import java.util.List;

class ContactDeletedTask implements Runnable {
	private final EMContactListener listener;
	private final List<String> usernames;

	ContactDeletedTask(EMContactListener listener, List<String> usernames) {
		this.listener = listener;
		this.usernames = usernames;
	}

	@Override
	public void run() {
		listener.onContactDeleted(usernames);
	}
}
