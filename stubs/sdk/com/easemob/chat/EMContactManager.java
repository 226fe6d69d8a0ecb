// Stand-in for the chat service SDK: each chat user's contacts (the users they chat with one to
// one) and blacklist, kept in memory. A deleted contact is told to the other user's contact
// listener at his next login.
package com.easemob.chat;

import com.easemob.exceptions.EMServiceNotReadyException;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class EMContactManager {
	private static final EMContactManager instance = new EMContactManager();
	private final Map<String, List<String>> blacklists = new HashMap<String, List<String>>();
	/** By user: the contacts that deleted him since his last login */
	private final Map<String, List<String>> deletions = new HashMap<String, List<String>>();
	private EMContactListener contactListener;

	public static EMContactManager getInstance() {
		return instance;
	}

	/** The users that the logged-in user has exchanged one-to-one messages with. */
	public List<String> getContactUserNames() {
		// The list is built from the logged-in user's conversations, unlike the chat service,
		// which returns the contact list kept on its server. A contact with no one-to-one message
		// yet is therefore left out here.
		List<String> usernames = new ArrayList<String>();
		Hashtable<String, EMConversation> conversations = EMChatManager.getInstance().getAllConversations();
		synchronized (conversations) {
			for (EMConversation conversation : conversations.values()) {
				if (conversation.getMsgCount() > 0 && !conversation.isGroup()) {
					usernames.add(conversation.getUserName());
				}
			}
		}
		return usernames;
	}

	/** A copy of the logged-in user's blacklist, which the caller may change. */
	public List<String> getBlackListUsernames() {
		String user = EMChatManager.getInstance().getCurrentUser();
		synchronized (this) {
			List<String> blacklist = blacklists.get(user);
			return blacklist == null ? new ArrayList<String>() : new ArrayList<String>(blacklist);
		}
	}

	public void saveBlackList(List<String> usernames) {
		String user = EMChatManager.getInstance().getCurrentUser();
		synchronized (this) {
			blacklists.put(user, new ArrayList<String>(usernames));
		}
	}

	/** True when the user has blacklisted the sender, whose messages then don't reach them. */
	synchronized boolean isBlocked(String user, String sender) {
		List<String> blacklist = blacklists.get(user);
		return blacklist != null && blacklist.contains(sender);
	}

	public void deleteUserFromBlackList(String username) throws EaseMobException {
		String user = EMChatManager.getInstance().getCurrentUser();
		if (user == null) {
			throw new EMServiceNotReadyException("not logged in");
		}
		synchronized (this) {
			List<String> blacklist = blacklists.get(user);
			if (blacklist != null) {
				blacklist.remove(username);
			}
		}
	}

	/** A contact is a one-to-one conversation here, so the deletion drops it on both sides. */
	public void deleteContact(String username) throws EaseMobException {
		String user = EMChatManager.getInstance().getCurrentUser();
		if (user == null) {
			throw new EMServiceNotReadyException("not logged in");
		}
		EMChatManager.getInstance().dropConversation(user, username);
		EMChatManager.getInstance().dropConversation(username, user);
		synchronized (this) {
			deletions.computeIfAbsent(username, k -> new ArrayList<String>()).add(user);
		}
	}

	public synchronized void setContactListener(EMContactListener listener) {
		contactListener = listener;
	}

	public synchronized void removeContactListener(EMContactListener listener) {
		if (contactListener == listener) {
			contactListener = null;
		}
	}

	/** Tells the contact listener, on the main thread, of the contacts that deleted the user. */
	synchronized void deliverDeletions(String user) {
		List<String> deleted = deletions.remove(user);
		if (deleted != null && contactListener != null) {
			EMChatManager.post(new ContactDeletedTask(contactListener, deleted));
		}
	}
}
