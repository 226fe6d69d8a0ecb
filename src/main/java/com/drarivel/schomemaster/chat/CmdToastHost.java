/*
 * Registration happens in the constructor, so creating an instance is all a caller does, and the
 * receiver gets this host as its owner.
 */
package com.drarivel.schomemaster.chat;

/**
 * Registers the receiver that toasts the "cmd_value" of a chat command broadcast.
 */
class CmdToastHost {
	static final String ACTION = "com.drarivel.schomemaster.CMD_TOAST";

	final CallSessionHolder owner;

	CmdToastHost(CallSessionHolder owner) {
		this.owner = owner;
		owner.registerReceiver(new CmdToastReceiver(this), ACTION);
	}
}
