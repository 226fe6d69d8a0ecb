package com.drarivel.schomemaster.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.chat.ActivityUtils;
import com.drarivel.schomemaster.chat.UserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Conversation rows (name, last message, time, unread count) over the caller's list, which the
 * name filter narrows.
 */
public class ConversationAdapter extends ArrayAdapter<EMConversation> {
	private final List<EMConversation> conversations;
	/** Every conversation, the source of the filter */
	final List<EMConversation> allConversations = new ArrayList<EMConversation>();
	private boolean filtering;
	private Filter filter;
	/** The text that the rows are narrowed by */
	private CharSequence query = "";

	public ConversationAdapter(Context context, int resource, List<EMConversation> objects) {
		super(context, resource, objects);
		conversations = objects;
		allConversations.addAll(objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_chat_history, parent, false);
		}
		EMConversation conversation = getItem(position);
		ImageView avatarView = (ImageView) convertView.findViewById(R.id.avatar);
		if (conversation.isGroup()) {
			avatarView.setImageResource(R.drawable.group_icon);
		} else {
			UserUtils.setUserAvatar(getContext(), conversation.getUserName(), avatarView);
		}
		((TextView) convertView.findViewById(R.id.name)).setText(getName(conversation));
		EMMessage last = conversation.getLastMessage();
		((TextView) convertView.findViewById(R.id.message)).setText(ActivityUtils.getMessageSummary(last, getContext()));
		((TextView) convertView.findViewById(R.id.time)).setText(DateFormat.format("MM-dd HH:mm", last.getMsgTime()));
		TextView unreadView = (TextView) convertView.findViewById(R.id.unread_msg_number);
		int unread = conversation.getUnreadMsgCount();
		unreadView.setText(String.valueOf(unread));
		unreadView.setVisibility(unread > 0 ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}

	/** The group's name, or the user's nickname; else the id */
	String getName(EMConversation conversation) {
		String name;
		if (conversation.isGroup()) {
			EMGroup group = EMGroupManager.getInstance().getGroup(conversation.getUserName());
			name = group == null ? null : group.getGroupName();
		} else {
			name = UserUtils.getUser(conversation.getUserName()).getNick();
		}
		return TextUtils.isEmpty(name) ? conversation.getUserName() : name;
	}

	@Override
	public Filter getFilter() {
		if (filter == null) {
			filter = new ConversationFilter(this);
		}
		return filter;
	}

	void showFiltered(CharSequence text, List<EMConversation> matches) {
		query = text == null ? "" : text;
		filtering = true;
		conversations.clear();
		conversations.addAll(matches);
		notifyDataSetChanged();
		filtering = false;
	}

	/** A change made by the caller renews the filter's source, which a search in force narrows again */
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		if (!filtering) {
			allConversations.clear();
			allConversations.addAll(conversations);
			if (query.length() > 0) {
				getFilter().filter(query);
			}
		}
	}
}
