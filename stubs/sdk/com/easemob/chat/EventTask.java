// Part of the chat service SDK stand-in: hands one chat event to a listener on the main thread.
package com.easemob.chat;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;

class EventTask implements Runnable {
	private final EMEventListener listener;
	private final EMNotifierEvent event;

	EventTask(EMEventListener listener, EMNotifierEvent event) {
		this.listener = listener;
		this.event = event;
	}

	@Override
	public void run() {
		listener.onEvent(event);
	}
}
