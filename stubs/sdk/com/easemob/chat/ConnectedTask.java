// Part of the chat service SDK stand-in: tells a connection listener on the main thread that the
// chat connection is up.
package com.easemob.chat;

import com.easemob.EMConnectionListener;

class ConnectedTask implements Runnable {
	private final EMConnectionListener listener;

	ConnectedTask(EMConnectionListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.onConnected();
	}
}
