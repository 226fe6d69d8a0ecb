/*
 * Refreshes the history fragment's list from the sorted conversations.
 */
package com.drarivel.schomemaster.fragment;

/**
 * Reloads the conversations into the list that the adapter holds.
 */
class ChatHistoryRefreshRunnable implements Runnable {
	final ChatConversationFragmentbak fragment;

	ChatHistoryRefreshRunnable(ChatConversationFragmentbak fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.conversations.clear();
		// Refills the same list instance the adapter holds, so the adapter sees the new items
		// after notifyDataSetChanged.
		fragment.conversations.addAll(fragment.getSortedConversations());
		// The adapter may not exist yet; then only the list is filled.
		if (fragment.conversationAdapter != null) {
			fragment.conversationAdapter.notifyDataSetChanged();
		}
	}
}
