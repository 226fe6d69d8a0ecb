// Stand-in for the chat service SDK: the messages that the logged-in user exchanged with one peer
// or in one group, oldest first, kept in memory.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
	private final String username;
	private boolean group;
	private final List<EMMessage> messages = new ArrayList<EMMessage>();
	private int unreadCount;

	EMConversation(String username) {
		this.username = username;
	}

	/** The peer's username, or the group id. */
	public String getUserName() {
		return username;
	}

	public boolean isGroup() {
		return group;
	}

	/** Keeps a message in this conversation only (sendMessage adds the sent one itself). */
	public synchronized void addMessage(EMMessage message) {
		messages.add(message);
		group |= message.getChatType() != EMMessage.ChatType.Chat;
		if (message.direct == EMMessage.Direct.RECEIVE) {
			unreadCount++;
		}
	}

	public List<EMMessage> getAllMessages() {
		return messages;
	}

	public synchronized EMMessage getLastMessage() {
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}

	public synchronized int getMsgCount() {
		return messages.size();
	}

	public synchronized int getUnreadMsgCount() {
		return unreadCount;
	}

	public synchronized void markAllMessagesAsRead() {
		unreadCount = 0;
	}
}
