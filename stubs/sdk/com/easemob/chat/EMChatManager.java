// Stand-in for the chat service SDK: the chat server and client in one, in memory. Every chat user
// of this process keeps their own conversations; a sent message is stored for the sender and for
// each receiver (the peer, or the group's other members), so a later login as a receiver finds it
// unread. Listeners and callbacks are told on the main thread. Voice and video calls are a device
// path: each call action reports its state to the call state listeners, and a call from another
// user's device is handed in through receiveCall.
package com.easemob.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.exceptions.EMServiceNotReadyException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {
	private static final EMChatManager instance = new EMChatManager();
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	private String currentUser;
	private final Map<String, String> nicks = new HashMap<String, String>();
	private final Map<String, Hashtable<String, EMConversation>> conversations = new HashMap<String, Hashtable<String, EMConversation>>();
	private final Map<EMEventListener, EMNotifierEvent.Event[]> eventListeners = new LinkedHashMap<EMEventListener, EMNotifierEvent.Event[]>();
	private final List<EMConnectionListener> connectionListeners = new ArrayList<EMConnectionListener>();
	private final List<EMCallStateChangeListener> callStateListeners = new ArrayList<EMCallStateChangeListener>();
	private final EMChatOptions chatOptions = new EMChatOptions();
	/** The app's context, set by EMChat.init */
	Context context;

	public static EMChatManager getInstance() {
		return instance;
	}

	static void post(Runnable task) {
		mainHandler.post(task);
	}

	/**
	 * Makes the user the current chat user and tells the connection listeners, then the contact
	 * listener of the contacts that deleted the user meanwhile.
	 */
	public synchronized void login(String username, String password, EMCallBack callback) {
		currentUser = username;
		for (EMConnectionListener listener : connectionListeners) {
			post(new ConnectedTask(listener));
		}
		EMContactManager.getInstance().deliverDeletions(username);
		post(new CallBackTask(callback, 0, null));
	}

	public synchronized void logout(EMCallBack callback) {
		currentUser = null;
		if (callback != null) {
			post(new CallBackTask(callback, 0, null));
		}
	}

	public synchronized String getCurrentUser() {
		return currentUser;
	}

	/** False when no chat user is logged in. */
	public synchronized boolean updateCurrentUserNick(String nick) {
		if (currentUser == null) {
			return false;
		}
		nicks.put(currentUser, nick);
		return true;
	}

	/** The conversations already live in memory, so there is nothing to load. */
	public void loadAllConversations() {
	}

	/** The logged-in user's conversations by peer username or group id. */
	public synchronized Hashtable<String, EMConversation> getAllConversations() {
		return conversationsOf(currentUser);
	}

	private Hashtable<String, EMConversation> conversationsOf(String user) {
		Hashtable<String, EMConversation> table = conversations.get(user);
		if (table == null) {
			table = new Hashtable<String, EMConversation>();
			conversations.put(user, table);
		}
		return table;
	}

	private static EMConversation conversationIn(Hashtable<String, EMConversation> table, String username) {
		synchronized (table) {
			EMConversation conversation = table.get(username);
			if (conversation == null) {
				conversation = new EMConversation(username);
				table.put(username, conversation);
			}
			return conversation;
		}
	}

	/** The logged-in user's conversation with a peer or in a group; an empty one when new. */
	public synchronized EMConversation getConversation(String username) {
		return conversationIn(conversationsOf(currentUser), username);
	}

	/** Drops the user's conversation with the peer, without telling anyone. */
	synchronized void dropConversation(String user, String peer) {
		conversationsOf(user).remove(peer);
	}

	/** Messages live only in the conversation, so they go with it either way. */
	public synchronized void deleteConversation(String username, boolean isGroup, boolean deleteMessages) {
		if (conversationsOf(currentUser).remove(username) != null) {
			fireEvent(new EMNotifierEvent(EMNotifierEvent.Event.EventConversationListChanged, null));
		}
	}

	public synchronized int getUnreadMsgsCount() {
		int count = 0;
		Hashtable<String, EMConversation> table = conversationsOf(currentUser);
		synchronized (table) {
			for (EMConversation conversation : table.values()) {
				count += conversation.getUnreadMsgCount();
			}
		}
		return count;
	}

	/**
	 * Stores the message in the sender's conversation and a received copy for each receiver who
	 * has not blacklisted the sender; a receiver who is logged in is told of it.
	 */
	public synchronized void sendMessage(EMMessage message, EMCallBack callback) {
		if (currentUser == null || message.getTo() == null) {
			post(new CallBackTask(callback, -1, "not logged in or no receiver"));
			return;
		}
		conversationIn(conversationsOf(currentUser), message.getTo()).addMessage(message);
		List<String> receivers = new ArrayList<String>();
		if (message.getChatType() == EMMessage.ChatType.Chat) {
			receivers.add(message.getTo());
		} else {
			EMGroup group = EMGroupManager.getInstance().getGroup(message.getTo());
			if (group != null) {
				receivers.addAll(group.members);
				receivers.remove(message.getFrom());
			}
		}
		for (String receiver : receivers) {
			if (EMContactManager.getInstance().isBlocked(receiver, message.getFrom())) {
				continue;
			}
			EMMessage received = message.receivedCopy();
			String peer = message.getChatType() == EMMessage.ChatType.Chat ? message.getFrom() : message.getTo();
			conversationIn(conversationsOf(receiver), peer).addMessage(received);
			if (receiver.equals(currentUser)) {
				fireEvent(new EMNotifierEvent(EMNotifierEvent.Event.EventNewMessage, received));
			}
		}
		post(new CallBackTask(callback, 0, null));
	}

	/** True when the message is marked as one that must not notify. */
	public boolean isSlientMessage(EMMessage message) {
		return message.getBooleanAttribute("silent", false);
	}

	/** With no filter the listener hears every event; registering again replaces the filter. */
	public synchronized void registerEventListener(EMEventListener listener) {
		eventListeners.put(listener, null);
	}

	public synchronized void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
		eventListeners.put(listener, events);
	}

	public synchronized void unregisterEventListener(EMEventListener listener) {
		eventListeners.remove(listener);
	}

	private void fireEvent(EMNotifierEvent event) {
		for (Map.Entry<EMEventListener, EMNotifierEvent.Event[]> entry : eventListeners.entrySet()) {
			if (entry.getValue() == null || Arrays.asList(entry.getValue()).contains(event.getEvent())) {
				post(new EventTask(entry.getKey(), event));
			}
		}
	}

	synchronized void removeListeners() {
		eventListeners.clear();
		connectionListeners.clear();
		callStateListeners.clear();
		EMContactManager.getInstance().setContactListener(null);
	}

	public synchronized void addConnectionListener(EMConnectionListener listener) {
		connectionListeners.add(listener);
	}

	public synchronized void removeConnectionListener(EMConnectionListener listener) {
		connectionListeners.remove(listener);
	}

	/** This stand-in has no chat rooms, so the listener is never told anything. */
	public void addChatRoomChangeListener(EMChatRoomChangeListener listener) {
	}

	public EMChatOptions getChatOptions() {
		return chatOptions;
	}

	public synchronized void addCallStateChangeListener(EMCallStateChangeListener listener) {
		callStateListeners.add(listener);
	}

	public synchronized void removeCallStateChangeListener(EMCallStateChangeListener listener) {
		callStateListeners.remove(listener);
	}

	private synchronized void reportCallState(EMCallStateChangeListener.CallState state) {
		for (EMCallStateChangeListener listener : callStateListeners) {
			post(new CallStateTask(listener, state, EMCallStateChangeListener.CallError.ERROR_NONE));
		}
	}

	/** Rings the user: the call is connecting, then connected, until answered or ended. */
	public void makeVoiceCall(String username) throws EMServiceNotReadyException {
		if (getCurrentUser() == null) {
			throw new EMServiceNotReadyException("not logged in");
		}
		reportCallState(EMCallStateChangeListener.CallState.CONNECTING);
		reportCallState(EMCallStateChangeListener.CallState.CONNECTED);
	}

	public void makeVideoCall(String username) throws EMServiceNotReadyException {
		makeVoiceCall(username);
	}

	public void answerCall() {
		reportCallState(EMCallStateChangeListener.CallState.ACCEPTED);
	}

	public void rejectCall() {
		reportCallState(EMCallStateChangeListener.CallState.DISCONNNECTED);
	}

	public void endCall() {
		reportCallState(EMCallStateChangeListener.CallState.DISCONNNECTED);
	}

	/**
	 * The broadcast that announces an incoming call: the caller under "from", "voice" or "video"
	 * under "type".
	 */
	public String getIncomingCallBroadcastAction() {
		return "com.easemob.chat.INCOMING_CALL";
	}

	/**
	 * Hands in a call from another user's device to the logged-in user ("voice" or "video"): it is
	 * announced to the app, then rings until answered, rejected or ended.
	 */
	public void receiveCall(String from, String type) {
		context.sendBroadcast(new Intent(getIncomingCallBroadcastAction()).setPackage(context.getPackageName())
				.putExtra("from", from).putExtra("type", type));
	}

	/** Both ends of a call are in this process, so the call is direct, never relayed. */
	public boolean isDirectCall() {
		return true;
	}
}
