/*
 * Opens a chat from the all-history list: looks up the tapped conversation in the fragment's
 * adapter and starts ChatActivity with extras chosen by the conversation type.
 */
package com.drarivel.schomemaster.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.easemob.chat.EMConversation;
import com.drarivel.schomemaster.chat.CallSessionHolder;
import com.drarivel.schomemaster.chatuidemo.im.ChatActivity;

/**
 * Opens the tapped conversation: a group chat by its group id, else a single chat; the own
 * username only shows the toast.
 */
class ConversationItemClickListener implements AdapterView.OnItemClickListener {
	final ChatAllHistoryFragment fragment;
	private final String cantChatWithYourself;

	ConversationItemClickListener(ChatAllHistoryFragment fragment, String cantChatWithYourself) {
		this.fragment = fragment;
		this.cantChatWithYourself = cantChatWithYourself;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes the adapter directly, so the list must have no header rows.
		EMConversation conversation = fragment.adapter.getItem(position);
		String username = conversation.getUserName();
		// Tapping one's own conversation only shows the toast.
		if (username.equals(CallSessionHolder.getInstance().getCurrentUser())) {
			Toast.makeText(fragment.getActivity(), cantChatWithYourself, Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent(fragment.getActivity(), ChatActivity.class);
		if (conversation.isGroup()) {
			// 2 is ChatActivity's group type, which makes it read the groupId extra.
			intent.putExtra("chatType", 2);
			intent.putExtra("groupId", username);
		} else {
			// Without chatType, ChatActivity defaults to a single chat with userId.
			intent.putExtra("userId", username);
		}
		fragment.startActivity(intent);
	}
}
