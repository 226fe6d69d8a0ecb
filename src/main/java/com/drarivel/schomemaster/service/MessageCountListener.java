package com.drarivel.schomemaster.service;

import com.android.volley.Response;
import com.drarivel.schomemaster.chat.PrefsUtils;
import com.drarivel.schomemaster.entity.ResponseEntity;
import com.drarivel.schomemaster.event.ConversationEvent;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

/**
 * Saves the unread system message count and tells the screens that show the badge.
 */
class MessageCountListener implements Response.Listener<String> {

	final GetMsgService service;

	MessageCountListener(GetMsgService service) {
		this.service = service;
	}

	@Override
	public void onResponse(String response) {
		ResponseEntity<Integer> entity = new Gson().fromJson(response, new MessageCountType().getType());
		if (entity != null && entity.isStatusSuccess() && entity.getDataInfo().getSingleData() != null) {
			PrefsUtils.putInt(service, "KEY_NO_VIEW_COUNT", entity.getDataInfo().getSingleData());
			EventBus.getDefault().post(new ConversationEvent());
		}
	}
}
