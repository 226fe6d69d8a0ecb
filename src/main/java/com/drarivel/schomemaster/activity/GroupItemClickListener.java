package com.drarivel.schomemaster.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.easemob.chat.EMGroup;
import com.drarivel.schomemaster.chatuidemo.im.ChatActivity;

/**
 * 列表点击事件
 */
class GroupItemClickListener implements AdapterView.OnItemClickListener {
	final GroupsActivity activity;

	GroupItemClickListener(final GroupsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
		// Positions 0 to 2 are not groups, and groups start at position 3, so the adapter index
		// is position minus 3.
		if(position > 2) {
			// 进入群聊
			Intent intent = new Intent(activity, ChatActivity.class);
			// it is group chat
			intent.putExtra("chatType", 2);
			intent.putExtra("groupId", ((EMGroup)activity.groupAdapter.getItem(position - 3)).getGroupId());
			activity.startActivityForResult(intent, 0);
		}
	}
}
