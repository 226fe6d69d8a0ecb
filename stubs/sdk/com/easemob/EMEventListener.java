// Stand-in for the chat service SDK: told on the main thread when a message arrives for the
// logged-in user or the conversation list changes.
package com.easemob;

public interface EMEventListener {
	void onEvent(EMNotifierEvent event);
}
