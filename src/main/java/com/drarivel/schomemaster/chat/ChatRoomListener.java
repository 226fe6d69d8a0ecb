/*
 * Chat room change listener that keeps its owning store and has no behaviour of its own.
 */
package com.drarivel.schomemaster.chat;

import com.easemob.chat.EMChatRoomChangeListener;

/**
 * Chat room changes: the app keeps no chat room state, so there is nothing to update.
 */
class ChatRoomListener implements EMChatRoomChangeListener {
	final ContactStore owner;

	ChatRoomListener(ContactStore owner) {
		this.owner = owner;
	}
}
