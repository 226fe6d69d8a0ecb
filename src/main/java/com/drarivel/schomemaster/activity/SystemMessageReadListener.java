/*
 * Volley success callback after system messages are marked read. On success it shows the server
 * message, empties the message adapter and calls loadData(true); on failure it only shows the
 * message.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.entity.ResponseEntity;
import com.drarivel.schomemaster.chat.LogUtils;

class SystemMessageReadListener implements Response.Listener<String> {
	final SystemMessageActivity activity;
	
	SystemMessageReadListener(SystemMessageActivity paramSystemMessageActivity) {
		activity = paramSystemMessageActivity;
	}
	
	public void onResponse(String paramString) {
		handleResponse(paramString);
	}
	
	public void handleResponse(String paramString) {
		LogUtils.debug(paramString);
		ResponseEntity<String> localResponseEntity = (ResponseEntity<String>)new Gson().fromJson(paramString, new SystemMessageReadResponseType(this).getType());
		if (localResponseEntity.isStatusSuccess()) {
			activity.showToast(localResponseEntity.getMessage());
			// The adapter is cleared before loadData, so the old rows are not kept beside the
			// reloaded ones.
			activity.messageAdapter.clearItems();
			activity.loadData(true);
			return;
		}
		activity.showToast(localResponseEntity.getMessage());
	}
}
