package com.drarivel.schomemaster.model;

import com.easemob.EMConnectionListener;

/**
 * Creates the parts of the chat helper that the app supplies.
 */
public interface ModelFactory {
	MessageNotifier createNotifier();

	/** Told when the chat connection is made or lost */
	interface ChatDelegate extends EMConnectionListener {
	}
}
