package com.drarivel.schomemaster.fragment;

import android.content.Context;

import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.entity.MessageEntity;
import com.drarivel.schomemaster.widget.ArrayItemAdapter;
import com.drarivel.schomemaster.widget.ViewHolder;

/**
 * 系统消息列表：内容和日期
 */
class SystemMessageAdapter extends ArrayItemAdapter<MessageEntity> {

	SystemMessageAdapter(Context context) {
		super(context, null, R.layout.item_message);
	}

	@Override
	public void bindView(ViewHolder holder, MessageEntity item, int position) {
		holder.setText(R.id.message_content_tv, item.Message);
		holder.setText(R.id.date_tv, item.SentDate);
	}
}
