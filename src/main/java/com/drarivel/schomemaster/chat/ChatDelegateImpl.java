/*
 * Tracks the chat connection in the store and triggers or reports what follows a connect or a
 * disconnect.
 */
package com.drarivel.schomemaster.chat;

import com.drarivel.schomemaster.model.ModelFactory;

/**
 * The chat connection listener: a connection runs the pending contact sync, a lost one tells
 * the store why.
 */
class ChatDelegateImpl implements ModelFactory.ChatDelegate {
	/** Disconnect codes of the chat service */
	static final int ACCOUNT_REMOVED = -1023;
	static final int CONFLICT = -1014;

	final ContactStore owner;

	ChatDelegateImpl(ContactStore owner) {
		this.owner = owner;
	}

	@Override
	public void onConnected() {
		// Set before the check, because syncContacts returns without loading while connected is
		// false.
		owner.setConnected(true);
		if (owner.isReconnectPending()) {
			owner.syncContacts();
		}
	}

	@Override
	public void onDisconnected(int error) {
		owner.setConnected(false);
		// Any other disconnect code only marks the store offline.
		if (error == ACCOUNT_REMOVED) {
			owner.onAccountRemoved();
		} else if (error == CONFLICT) {
			owner.onConflict();
		}
	}
}
