package com.drarivel.schomemaster.service;

/**
 * Runs one poll of the unread count.
 */
class MessageCountPollTask implements Runnable {

	final GetMsgService service;

	MessageCountPollTask(GetMsgService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.poll();
	}
}
