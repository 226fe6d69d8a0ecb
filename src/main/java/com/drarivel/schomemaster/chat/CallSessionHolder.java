/*
 * Base of the chat SDK helper: initSdk wires up the SDK, the model, the notifier and the
 * connection listener, and the subclass supplies those parts through the abstract factory methods.
 * The connection and sync flags are guarded by the object's lock. A connection starts a contact
 * sync while the roster or blacklist is not loaded, a request during a running sync only sets
 * syncPending, and logout clears the flags so the next connection syncs again.
 */
package com.drarivel.schomemaster.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.easemob.EMCallBack;
import com.easemob.EMValueCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.drarivel.schomemaster.activity.BlacklistLoadListener;
import com.drarivel.schomemaster.activity.ContactLoadListener;
import com.drarivel.schomemaster.model.HXSDKModel;
import com.drarivel.schomemaster.model.MessageNotifier;
import com.drarivel.schomemaster.model.ModelFactory;

import java.util.List;

/**
 * The chat SDK helper: one per process (ContactStore, created by App), holding the chat model,
 * the message notifier, the call flags and the state of the contact sync.
 */
public abstract class CallSessionHolder {
	private static CallSessionHolder instance;

	protected Context appContext;
	protected HXSDKModel hxModel;
	public boolean isVoiceCalling;
	public boolean isVideoCalling;

	private MessageNotifier notifier;
	private boolean connected;
	private boolean rosterLoaded;
	private boolean blacklistLoaded;
	private boolean syncing;
	private boolean syncPending;

	protected CallSessionHolder() {
		// Each construction replaces the process-wide instance, so getInstance returns the one
		// created last.
		instance = this;
	}

	public static CallSessionHolder getInstance() {
		return instance;
	}

	/**
	 * Starts the chat SDK, then the model, the notifier and the listeners of the subclass.
	 */
	public synchronized boolean initSdk(Context context) {
		appContext = context;
		// Order of set-up: model, SDK init, options, notifier, connection listener, then
		// afterInit.
		hxModel = createDemoModel();
		EMChat.getInstance().init(context);
		initChatOptions();
		notifier = createModelFactory().createNotifier();
		EMChatManager.getInstance().addConnectionListener(createChatDelegate());
		afterInit();
		return true;
	}

	/** The stand-in SDK has no options beyond the ones the subclass sets */
	protected void initChatOptions() {
	}

	/** Registers the toast receivers of chat commands */
	protected void afterInit() {
		new CmdToastHost(this);
		new ValueToastHost(this);
	}

	void registerReceiver(BroadcastReceiver receiver, String action) {
		// RECEIVER_NOT_EXPORTED exists from API 33 and keeps other apps from sending to these
		// receivers. Older versions use the two-argument form.
		if (Build.VERSION.SDK_INT >= 33) {
			appContext.registerReceiver(receiver, new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
		} else {
			appContext.registerReceiver(receiver, new IntentFilter(action));
		}
	}

	public HXSDKModel getModel() {
		return hxModel;
	}

	protected abstract HXSDKModel createDemoModel();

	public abstract ModelFactory createModelFactory();

	protected abstract ModelFactory.ChatDelegate createChatDelegate();

	protected abstract void onConflict();

	protected abstract void onAccountRemoved();

	/** The logged-in chat username, or null */
	public String getCurrentUser() {
		return EMChatManager.getInstance().getCurrentUser();
	}

	/**
	 * Logs out of the chat; the next login syncs the contacts again. No push token is bound, so
	 * unbindDevice changes nothing.
	 */
	public void logout(boolean unbindDevice, EMCallBack callback) {
		synchronized (this) {
			// Clearing the loaded flags makes isReconnectPending true, which the connection
			// listener uses to sync contacts again after the next connection.
			connected = false;
			rosterLoaded = false;
			blacklistLoaded = false;
		}
		EMChatManager.getInstance().logout(callback);
	}

	public Context getContext() {
		return appContext;
	}

	public MessageNotifier getMessageHandler() {
		return notifier;
	}

	public synchronized void setConnected(boolean connected) {
		this.connected = connected;
	}

	/** True while the contacts or the blacklist wait for a sync on the next connection */
	public synchronized boolean isReconnectPending() {
		return !rosterLoaded || !blacklistLoaded;
	}

	/** Ends the running roster load, whatever its result */
	public synchronized void setRosterLoaded(boolean loaded) {
		rosterLoaded = loaded;
		syncing = false;
	}

	public synchronized void setBlacklistLoaded(boolean loaded) {
		blacklistLoaded = loaded;
	}

	/** True when a sync was asked for while another was running */
	public synchronized boolean isSyncPending() {
		return syncPending;
	}

	/**
	 * Loads the contact usernames and the blacklist into the app; runs on the caller's thread.
	 * Offline it waits for the connection, during a running sync it is queued.
	 */
	public void syncContacts() {
		synchronized (this) {
			// Offline requests are dropped, not queued. The sync runs later only if the connection
			// listener finds the roster or blacklist still pending.
			if (!connected) {
				return;
			}
			if (syncing) {
				syncPending = true;
				return;
			}
			// syncing stays true until setRosterLoaded is called, so every request before then
			// only sets syncPending.
			syncing = true;
			syncPending = false;
		}
		// Both loads run outside the lock on the caller's thread, so other threads can read or
		// change the flags while they run.
		loadUserNames(new ContactLoadListener());
		new BlacklistLoadListener().onSuccess(EMContactManager.getInstance().getBlackListUsernames());
	}

	/** The logged-in user's contact usernames */
	public void loadUserNames(EMValueCallBack<List<String>> callback) {
		callback.onSuccess(EMContactManager.getInstance().getContactUserNames());
	}
}
