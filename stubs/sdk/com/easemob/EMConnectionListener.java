// Stand-in for the chat service SDK: told when the chat connection is up (after a login) or lost.
package com.easemob;

public interface EMConnectionListener {
	void onConnected();

	void onDisconnected(int error);
}
