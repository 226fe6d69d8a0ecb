// Part of the chat service SDK stand-in: hands a call state change to a listener on the main
// thread.
package com.easemob.chat;

class CallStateTask implements Runnable {
	private final EMCallStateChangeListener listener;
	private final EMCallStateChangeListener.CallState state;
	private final EMCallStateChangeListener.CallError error;

	CallStateTask(EMCallStateChangeListener listener, EMCallStateChangeListener.CallState state,
			EMCallStateChangeListener.CallError error) {
		this.listener = listener;
		this.state = state;
		this.error = error;
	}

	@Override
	public void run() {
		listener.onCallStateChanged(state, error);
	}
}
