/*
 * Click handler for an order row's chat icon. It opens ChatActivity from the search screen that
 * owns the adapter, passing as "userId" the chat id of that order's parent member.
 */
package com.drarivel.schomemaster.activity;

import android.content.Intent;
import android.view.View;

import com.drarivel.schomemaster.base.App;
import com.drarivel.schomemaster.chatuidemo.im.ChatActivity;
import com.drarivel.schomemaster.entity.MyOrderEntity;

class OpenChatClickListener implements View.OnClickListener {
	final SearchOrderAdapter activity;
	private final MyOrderEntity order;
	
	OpenChatClickListener(SearchOrderAdapter paramSearchOrderAdapter, MyOrderEntity paramMyOrderEntity) {
		activity = paramSearchOrderAdapter;
		order = paramMyOrderEntity;
	}
	
	public void onClick(View paramView) {
		Intent localIntent = new Intent(activity.activity, ChatActivity.class);
		// The chat id is the configured EaseUserDB prefix followed by ParentMemberId. For example,
		// prefix "p_" and member 42 give "p_42".
		String localBuilder = new StringBuilder(String.valueOf(App.getConfig().EaseUserDB)).append(order.ParentMemberId).toString();
		localIntent.putExtra("userId", localBuilder);
		activity.activity.startActivity(localIntent);
	}
}
