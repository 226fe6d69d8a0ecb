/*
 * Ties the value-toast broadcast receiver to a session holder as soon as the host is created.
 */
package com.drarivel.schomemaster.chat;

/**
 * Registers the receiver that toasts the "value" of a broadcast.
 */
class ValueToastHost {
	static final String ACTION = "com.drarivel.schomemaster.VALUE_TOAST";

	final CallSessionHolder owner;

	ValueToastHost(CallSessionHolder owner) {
		this.owner = owner;
		// Registering in the constructor means the receiver is active from construction on; the
		// receiver gets this host as its owner.
		owner.registerReceiver(new ValueToastReceiver(this), ACTION);
	}
}
