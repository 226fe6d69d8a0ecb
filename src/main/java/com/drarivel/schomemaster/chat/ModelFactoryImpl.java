/*
 * Called from CallSessionHolder.initSdk, and the notifier it returns is already initialised with
 * the owner's application context.
 */
package com.drarivel.schomemaster.chat;

import com.drarivel.schomemaster.model.MessageNotifier;
import com.drarivel.schomemaster.model.ModelFactory;

/**
 * Builds the store's notifier with the texts and intents of NotificationFormatter.
 */
class ModelFactoryImpl implements ModelFactory {
	final ContactStore owner;

	ModelFactoryImpl(ContactStore owner) {
		this.owner = owner;
	}

	@Override
	public MessageNotifier createNotifier() {
		MessageNotifier notifier = new MessageReceiveHandler(owner);
		notifier.init(owner.appContext, new NotificationFormatter(owner));
		return notifier;
	}
}
