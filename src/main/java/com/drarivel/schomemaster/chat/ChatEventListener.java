/*
 * Forwards chat SDK events: new messages reach the notifier only while the store's activities list
 * is empty, and every event, of any kind, posts a ConversationEvent on the default EventBus.
 */
package com.drarivel.schomemaster.chat;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMMessage;
import com.drarivel.schomemaster.event.ConversationEvent;

import de.greenrobot.event.EventBus;

/**
 * Hands a new message to the notifier unless a chat screen has registered itself, and tells the
 * screens that the conversations changed.
 */
class ChatEventListener implements EMEventListener {
	final ContactStore owner;

	ChatEventListener(ContactStore owner) {
		this.owner = owner;
	}

	@Override
	public void onEvent(EMNotifierEvent event) {
		if (event.getEvent() == EMNotifierEvent.Event.EventNewMessage && owner.activities.isEmpty()) {
			owner.getMessageHandler().handleMessage((EMMessage) event.getData());
		}
		// Posted for every event, so conversation screens refresh even when the notifier was
		// skipped.
		EventBus.getDefault().post(new ConversationEvent());
	}
}
