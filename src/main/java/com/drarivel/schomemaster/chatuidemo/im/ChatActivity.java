/*
 * Chat screen for one conversation, driven by intent extras. onCreate reads chatType and the
 * partner's username or group id, then sets the title, buttons and the conversation. onResume
 * redraws every message as "sender：summary" lines and starts listening for new messages; onStop
 * stops listening. Sending goes through SendMessageCallback, and new messages arrive in onEvent;
 * both redraw the list on the UI thread through ChatRefreshRunnable. Messages for other
 * conversations go to the session's message handler.
 */
package com.drarivel.schomemaster.chatuidemo.im;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.activity.BaseActivity;
import com.drarivel.schomemaster.activity.VideoCallActivity;
import com.drarivel.schomemaster.activity.VoiceCallActivity;
import com.drarivel.schomemaster.chat.ActivityUtils;
import com.drarivel.schomemaster.chat.CallSessionHolder;
import com.drarivel.schomemaster.chat.ContactStore;
import com.drarivel.schomemaster.chat.UserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天页面：单聊（userId）、群聊（chatType 2，groupId）或聊天室（chatType 3）
 */
public class ChatActivity extends BaseActivity implements EMEventListener {
	/** 当前打开的聊天页面 */
	public static ChatActivity activeInstance;

	/**
	 * These values must match the chatType extra that callers put in the intent; a missing extra
	 * means a single chat.
	 */
	static final int CHATTYPE_SINGLE = 1;
	static final int CHATTYPE_GROUP = 2;
	static final int CHATTYPE_CHATROOM = 3;

	/**
	 * Fixed in onCreate from the intent and used to choose the chat type of sent messages.
	 */
	private int chatType;
	/** 单聊对方的用户名，或群组id */
	private String toChatUsername;
	private EMConversation conversation;
	private EditText inputEdit;
	private ListView listView;
	/**
	 * The adapter holds this same list, so refreshMessages fills it in place and then notifies the
	 * adapter.
	 */
	private final List<String> messageTexts = new ArrayList<String>();
	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		// Set before the rest of setup, so other code can find this screen as soon as it is
		// created.
		activeInstance = this;
		chatType = getIntent().getIntExtra("chatType", CHATTYPE_SINGLE);
		TextView titleView = (TextView) findViewById(R.id.tv_title);
		// Only single chats get call buttons; group chats and chat rooms hide them.
		if (chatType == CHATTYPE_SINGLE) {
			toChatUsername = getIntent().getStringExtra("userId");
			String nick = UserUtils.getUser(toChatUsername).getNick();
			// Falls back to the raw username when the user has no cached nickname.
			titleView.setText(TextUtils.isEmpty(nick) ? toChatUsername : nick);
			findViewById(R.id.btn_voice_call).setOnClickListener(this);
			findViewById(R.id.btn_video_call).setOnClickListener(this);
		} else {
			// Chat rooms use the groupId extra too; a room that the group manager does not know
			// shows its id as the title.
			toChatUsername = getIntent().getStringExtra("groupId");
			EMGroup group = EMGroupManager.getInstance().getGroup(toChatUsername);
			titleView.setText(group != null ? group.getGroupName() : toChatUsername);
			findViewById(R.id.btn_voice_call).setVisibility(View.GONE);
			findViewById(R.id.btn_video_call).setVisibility(View.GONE);
		}
		findViewById(R.id.back_btn).setOnClickListener(this);
		findViewById(R.id.btn_send).setOnClickListener(this);
		inputEdit = (EditText) findViewById(R.id.et_sendmessage);
		listView = (ListView) findViewById(R.id.list);
		adapter = new ArrayAdapter<String>(this, R.layout.row_chat_message, R.id.tv_chatcontent, messageTexts);
		listView.setAdapter(adapter);
		// Conversations are keyed by username or group id, the same key that onEvent compares
		// against.
		conversation = EMChatManager.getInstance().getConversation(toChatUsername);
	}

	public String getChatUsername() {
		return toChatUsername;
	}

	/** 显示会话中的全部消息，并标为已读 */
	void refreshMessages() {
		// The whole list is rebuilt on each call, so a message is never shown twice.
		messageTexts.clear();
		// Holds the conversation's lock while reading its messages.
		synchronized (conversation) {
			for (EMMessage message : conversation.getAllMessages()) {
				// Sent messages are labelled with the "me" string, received ones with the sender's
				// nickname or username.
				String sender = getString(R.string.me);
				if (message.direct == EMMessage.Direct.RECEIVE) {
					String nick = UserUtils.getUser(message.getFrom()).getNick();
					sender = TextUtils.isEmpty(nick) ? message.getFrom() : nick;
				}
				messageTexts.add(sender + "：" + ActivityUtils.getMessageSummary(message, this));
			}
		}
		// Marking as read happens after the list is built, so the unread counts elsewhere drop on
		// every redraw.
		conversation.markAllMessagesAsRead();
		adapter.notifyDataSetChanged();
		// Scrolls to the newest message, the last row.
		listView.setSelection(adapter.getCount() - 1);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.btn_send:
			String text = inputEdit.getText().toString().trim();
			// Text that is empty after trimming is not sent, and the input is kept.
			if (text.length() > 0) {
				sendText(text);
			}
			break;
		case R.id.btn_voice_call:
			// isComingCall false starts the call screen as an outgoing call to the chat partner.
			startActivity(new Intent(this, VoiceCallActivity.class).putExtra("username", toChatUsername)
					.putExtra("isComingCall", false));
			break;
		case R.id.btn_video_call:
			startActivity(new Intent(this, VideoCallActivity.class).putExtra("username", toChatUsername)
					.putExtra("isComingCall", false));
			break;
		default:
			break;
		}
	}

	/** 发送文字消息；SDK 把它存进会话后回调 */
	private void sendText(String text) {
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		// A single chat sets no chat type; groups and chat rooms are marked so the SDK routes the
		// message to toChatUsername as a group or room id.
		if (chatType == CHATTYPE_GROUP) {
			message.setChatType(EMMessage.ChatType.GroupChat);
		} else if (chatType == CHATTYPE_CHATROOM) {
			message.setChatType(EMMessage.ChatType.ChatRoom);
		}
		message.addBody(new TextMessageBody(text));
		message.setReceipt(toChatUsername);
		// The input is cleared before the send result arrives, so a failed send shows only the
		// toast.
		inputEdit.setText("");
		EMChatManager.getInstance().sendMessage(message, new SendMessageCallback(this));
	}

	/** 本会话的新消息刷新列表，其他会话的新消息发通知 */
	@Override
	public void onEvent(EMNotifierEvent event) {
		EMMessage message = (EMMessage) event.getData();
		// A single chat is keyed by its sender; group and room messages are keyed by the group id
		// in getTo, so both compare with toChatUsername.
		String from = message.getChatType() == EMMessage.ChatType.Chat ? message.getFrom() : message.getTo();
		if (toChatUsername.equals(from)) {
			// The event can arrive off the UI thread, so the redraw is posted there.
			runOnUiThread(new ChatRefreshRunnable(this));
		} else {
			// Messages for other conversations are passed on instead of being shown here.
			CallSessionHolder.getInstance().getMessageHandler().handleMessage(message);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Redraws before registering, so messages that arrived while the screen was away show at
		// once.
		refreshMessages();
		((ContactStore) CallSessionHolder.getInstance()).addActivity(this);
		// Listens only for new messages; paired with the unregister in onStop.
		EMChatManager.getInstance().registerEventListener(this,
				new EMNotifierEvent.Event[] { EMNotifierEvent.Event.EventNewMessage });
	}

	@Override
	protected void onStop() {
		// Stops events and leaves the store's activity list before the activity stops.
		EMChatManager.getInstance().unregisterEventListener(this);
		((ContactStore) CallSessionHolder.getInstance()).removeActivity(this);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Clears the static reference only if it still points here, so a newer chat screen stays
		// registered.
		if (activeInstance == this) {
			activeInstance = null;
		}
		super.onDestroy();
	}
}
