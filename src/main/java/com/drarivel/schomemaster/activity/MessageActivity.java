/*
 * Hosts three tab pages (conversations, contacts, settings) in one container and connects the chat
 * SDK's connection, contact and message events to them. onCreate builds or recovers the fragments
 * and registers the connection listener, the contact listener and the logout receiver, and
 * onDestroy removes them again. The message listener lives only from onResume to onStop. Each SDK
 * callback hands its work to a small Runnable through runOnUiThread, so views change on the main
 * thread. onLoggedOut and onConnectionError each set a flag, log the app out and show one dialog
 * that can't be cancelled; while either flag is set, onResume skips the refresh.
 */
package com.drarivel.schomemaster.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactListener;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMGroupManager;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.base.App;
import com.drarivel.schomemaster.chatuidemo.im.ChatActivity;
import com.drarivel.schomemaster.domain.User;
import com.drarivel.schomemaster.fragment.ChatAllHistoryFragment;
import com.drarivel.schomemaster.fragment.ChatConversationFragment;
import com.drarivel.schomemaster.fragment.SettingsFragment;
import com.drarivel.schomemaster.widget.sortlistview.CharacterParser;

import java.util.List;

/**
 * 消息页面：会话、通讯录、设置三个页签，聊天服务器的连接提示与下线提示
 */
public class MessageActivity extends BaseActivity {
	/** 退出登录的广播 */
	public static final String ACTION_LOGOUT = "com.drarivel.schomemaster.ACTION_LOGOUT";

	/** 帐号在别处登录 */
	public boolean isConflict;
	/** 帐号已被移除 */
	private boolean accountRemoved;
	/** 当前页签，0 为会话 */
	int currentTabIndex;
	ChatAllHistoryFragment messageFragment;
	ChatConversationFragment contactList;
	/**
	 * Indexed like tabs and like the numbers onClick passes to showTab: 0 is conversations, 1 is
	 * contacts and 2 is settings. currentTabIndex points into both arrays.
	 */
	private Fragment[] fragments;
	private View[] tabs;
	private TextView unreadLabel;
	/**
	 * Each stays null until its dialog is first shown; a set field is what keeps a repeated event
	 * from stacking a second dialog.
	 */
	AlertDialog primaryLogoutDialog;
	AlertDialog secondaryLogoutDialog;
	private LogoutReceiver logoutReceiver;
	private MessageRefresher messageRefresher;
	private ContactRemovedHandler contactRemovedHandler;
	private ConnectionStatusHandler connectionStatusHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		unreadLabel = (TextView) findViewById(R.id.unread_msg_number);
		tabs = new View[] { findViewById(R.id.btn_conversation), findViewById(R.id.btn_address_list),
				findViewById(R.id.btn_setting) };
		for (View tab : tabs) {
			tab.setOnClickListener(this);
		}
		findViewById(R.id.back_btn).setOnClickListener(this);
		FragmentManager manager = getSupportFragmentManager();
		// After recreation the FragmentManager has already re-added the fragments, so they are
		// looked up by tag; creating them again would stack a second set in the container. Whether
		// the tag "messages" is found decides which branch runs.
		messageFragment = (ChatAllHistoryFragment) manager.findFragmentByTag("messages");
		if (messageFragment == null) {
			messageFragment = new ChatAllHistoryFragment();
			contactList = new ChatConversationFragment();
			fragments = new Fragment[] { messageFragment, contactList, new SettingsFragment() };
			// All three pages are added at once and two of them hidden, so switching tabs only
			// toggles visibility and each page keeps its state.
			manager.beginTransaction().add(R.id.fragment_container, messageFragment, "messages")
					.add(R.id.fragment_container, contactList, "contacts").hide(contactList)
					.add(R.id.fragment_container, fragments[2], "settings").hide(fragments[2]).commit();
		} else { // restored with its fragments
			contactList = (ChatConversationFragment) manager.findFragmentByTag("contacts");
			fragments = new Fragment[] { messageFragment, contactList, manager.findFragmentByTag("settings") };
			// Fragments are only restored together with a saved state, so the bundle is present
			// here; on a fresh start the field keeps its default 0, the conversations tab.
			currentTabIndex = savedInstanceState.getInt("currentTabIndex");
		}
		tabs[currentTabIndex].setSelected(true);

		messageRefresher = new MessageRefresher(this);
		connectionStatusHandler = new ConnectionStatusHandler(this);
		EMChatManager.getInstance().addConnectionListener(connectionStatusHandler);
		contactRemovedHandler = new ContactRemovedHandler(this);
		EMContactManager.getInstance().setContactListener(contactRemovedHandler);
		logoutReceiver = new LogoutReceiver(this);
		// RECEIVER_NOT_EXPORTED exists from API 33 on and keeps other apps' broadcasts of this
		// action away from the receiver; older versions take the two-argument call.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(logoutReceiver, new IntentFilter(ACTION_LOGOUT), Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(logoutReceiver, new IntentFilter(ACTION_LOGOUT));
		}
		// Only on a fresh start, because a recreated activity would otherwise open the chat from
		// its old intent a second time.
		if (savedInstanceState == null) {
			openChat(getIntent());
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("currentTabIndex", currentTabIndex);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		openChat(intent);
	}

	/** 通知栏消息带来的会话直接打开 */
	private void openChat(Intent intent) {
		// A notification's intent is recognized by its chatType extra, and all of its extras are
		// copied to the chat screen.
		if (intent.hasExtra("chatType")) {
			startActivity(new Intent(this, ChatActivity.class).putExtras(intent));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.btn_conversation:
			showTab(0);
			break;
		case R.id.btn_address_list:
			showTab(1);
			break;
		case R.id.btn_setting:
			showTab(2);
			break;
		default:
			break;
		}
	}

	private void showTab(int index) {
		// Tapping the tab that is already shown does nothing; without this check the hide and the
		// show would address the same fragment.
		if (index == currentTabIndex) {
			return;
		}
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// The old index is used for hiding and deselecting before currentTabIndex moves on; for
		// example, going from 0 to 2 hides the conversations and shows the settings.
		transaction.hide(fragments[currentTabIndex]).show(fragments[index]).commit();
		tabs[currentTabIndex].setSelected(false);
		tabs[index].setSelected(true);
		currentTabIndex = index;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// After a conflict or a removal the account is already logged out, so counts and lists are
		// not refreshed.
		if (!isConflict && !accountRemoved) {
			updateUnreadLabel();
			runOnUiThread(new ResumeTask(messageRefresher));
		}
		// Registered on every resume and removed in onStop, so events that arrive while the screen
		// is stopped don't touch its views. The refresher handles exactly these three events.
		EMChatManager.getInstance().registerEventListener(messageRefresher,
				new EMNotifierEvent.Event[] { EMNotifierEvent.Event.EventNewMessage,
						EMNotifierEvent.Event.EventOfflineMessage,
						EMNotifierEvent.Event.EventConversationListChanged });
	}

	@Override
	protected void onStop() {
		EMChatManager.getInstance().unregisterEventListener(messageRefresher);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Undoes the three registrations made in onCreate; a listener left registered would keep
		// acting on this destroyed activity.
		unregisterReceiver(logoutReceiver);
		EMContactManager.getInstance().removeContactListener(contactRemovedHandler);
		EMChatManager.getInstance().removeConnectionListener(connectionStatusHandler);
		super.onDestroy();
	}

	/** 会话页签上的未读消息数 */
	public void updateUnreadLabel() {
		int count = EMChatManager.getInstance().getUnreadMsgsCount();
		unreadLabel.setText(String.valueOf(count));
		// INVISIBLE keeps the label's space in the layout. For example, 0 unread hides the label
		// and 3 unread shows "3".
		unreadLabel.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
	}

	public boolean isAccountRemoved() {
		return accountRemoved;
	}

	/** 帐号被移除 */
	void onLoggedOut() {
		// Set before logging out, so onResume and isAccountRemoved already see the removal.
		accountRemoved = true;
		App.getInstance().logout(true, null);
		// No dialog while finishing, and at most one, because the field stays set after the first
		// is shown. It can't be cancelled, so only its button, handled by SecondaryLogoutListener,
		// closes it.
		if (!isFinishing() && secondaryLogoutDialog == null) {
			secondaryLogoutDialog = new AlertDialog.Builder(this).setTitle(R.string.Remove_the_notification)
					.setMessage(R.string.em_user_remove).setCancelable(false)
					.setPositiveButton(R.string.ok, new SecondaryLogoutListener(this)).show();
		}
	}

	/** 帐号在别的设备登录 */
	void onConnectionError() {
		// Same pattern as onLoggedOut, with its own flag, dialog field and listener, but logout is
		// called with false.
		isConflict = true;
		App.getInstance().logout(false, null);
		if (!isFinishing() && primaryLogoutDialog == null) {
			primaryLogoutDialog = new AlertDialog.Builder(this).setTitle(R.string.Logoff_notification)
					.setMessage(R.string.connect_conflict).setCancelable(false)
					.setPositiveButton(R.string.ok, new PrimaryLogoutListener(this)).show();
		}
	}

	/** 从服务器取群组，结果交给打开着的群组页面 */
	static void syncGroups() {
		// Does nothing unless a GroupsActivity instance is recorded; the server's answer goes to
		// that screen's listener.
		if (GroupsActivity.instance != null) {
			EMGroupManager.getInstance().asyncGetGroupsFromServer(
					new GroupsActivity.SyncGroupsListener(GroupsActivity.instance));
		}
	}

	/**
	 * 设置联系人的索引字母：昵称（没有则用户名）首字的拼音首字母，不是字母时为 #
	 */
	public static void setUserHeader(String username, User user) {
		// A nickname that is null or empty falls back to the username.
		String name = TextUtils.isEmpty(user.getNick()) ? username : user.getNick();
		// Only the first character of the name is converted, and the first letter of its pinyin is
		// upper-cased; an empty name goes straight to "#".
		String letter = TextUtils.isEmpty(name) ? "#"
				: CharacterParser.getInstance().toPinyin(name.substring(0, 1)).substring(0, 1).toUpperCase();
		// Example: if the pinyin starts with "z", the header is "Z"; if the conversion yields "3",
		// that is outside A–Z and the header is "#".
		user.setHeader(letter.charAt(0) >= 'A' && letter.charAt(0) <= 'Z' ? letter : "#");
	}

	/** 聊天服务器的连接状态 */
	static class ConnectionStatusHandler implements EMConnectionListener {
		final MessageActivity activity;

		ConnectionStatusHandler(MessageActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onConnected() {
			// Both tasks run on the UI thread in the order they were posted. The thread runs on
			// its own, so this callback returns without waiting for it.
			activity.runOnUiThread(new HideBannerTask(this));
			activity.runOnUiThread(new MessagePollTask(activity));
			new ConnectionRetryThread(this).start();
		}

		@Override
		public void onDisconnected(int error) {
			// Both messages are resolved here and passed with the error code to the task, which
			// shows them on the UI thread.
			activity.runOnUiThread(new ConnectionStatusTask(this, error,
					activity.getString(R.string.can_not_connect_chat_server_connection),
					activity.getString(R.string.the_current_network)));
		}
	}

	/** 联系人被删除 */
	static class ContactRemovedHandler implements EMContactListener {
		final MessageActivity activity;

		ContactRemovedHandler(MessageActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onContactDeleted(List<String> usernames) {
			// The deleted usernames go unchanged to the task that runs on the UI thread.
			activity.runOnUiThread(new ContactRemovedTask(this, usernames));
		}
	}

	/** 新消息、离线消息与会话变化时刷新页面 */
	static class MessageRefresher implements EMEventListener {
		final MessageActivity outer;

		MessageRefresher(MessageActivity outer) {
			this.outer = outer;
		}

		/** The chat SDK may call this off the main thread: views change on the UI thread */
		@Override
		public void onEvent(EMNotifierEvent event) {
			// Posted first for every event, so the tab's count is updated before the refresh task,
			// whatever the event type.
			outer.runOnUiThread(new UnreadLabelTask(outer));
			switch (event.getEvent()) {
			case EventNewMessage:
				outer.runOnUiThread(new MessageRefreshTask(this));
				break;
			case EventOfflineMessage:
				outer.runOnUiThread(new MessageRefreshSilentTask(this));
				break;
			// onResume registers only three events, so this branch serves
			// EventConversationListChanged.
			default:
				outer.runOnUiThread(new MessageRefreshLoggingTask(this));
				break;
			}
		}
	}
}
