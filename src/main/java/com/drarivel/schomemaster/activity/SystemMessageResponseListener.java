/*
 * Volley success callback for a page of system messages. It hides the progress bar, parses the
 * reply, records the total and current page, appends the page to the screen's message list and
 * refreshes the adapter with the whole list. On success it also resets the stored unread count to
 * 0. Both outcomes end the pull-to-refresh.
 */
package com.drarivel.schomemaster.activity;

import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.entity.MessageEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;
import com.drarivel.schomemaster.chat.LogUtils;
import com.drarivel.schomemaster.chat.PrefsUtils;

class SystemMessageResponseListener implements Response.Listener<String> {
	final SystemMessageActivity activity;
	
	SystemMessageResponseListener(SystemMessageActivity paramSystemMessageActivity) {
		activity = paramSystemMessageActivity;
	}
	
	public void onResponse(String paramString) {
		handleResponse(paramString);
	}
	
	public void handleResponse(String paramString) {
		LogUtils.debug(paramString);
		activity.progressBar.setVisibility(View.GONE);
		ResponseEntity<MessageEntity> localResponseEntity = (ResponseEntity<MessageEntity>)new Gson().fromJson(paramString, new SystemMessageResponseType(this).getType());
		if (localResponseEntity.isStatusSuccess()) {
			activity.messageResponse = localResponseEntity;
			activity.pageCount = activity.messageResponse.getDataInfo().getPageInfo().getTotalPage();
			activity.pageIndex = activity.messageResponse.getDataInfo().getPageInfo().getCurrentPageIndex();
			if (localResponseEntity.getDataInfo().getListData() != null) {
				// Pages are appended, so the list grows with each load; a null page adds nothing.
				activity.messages.addAll(localResponseEntity.getDataInfo().getListData());
			}
			// The empty label shows only when no message has been gathered across all loads, for
			// example a first page with no rows.
			if ((activity.messages == null) || (activity.messages.size() == 0)) {
				activity.noDataTv.setVisibility(View.VISIBLE);
			} else {
				activity.noDataTv.setVisibility(View.GONE);
			}
			activity.messageAdapter.refreshItems(activity.messages);
			activity.messageList.onRefreshComplete();
			// Showing the list sets the KEY_NO_VIEW_COUNT preference to 0.
			PrefsUtils.putInt(activity.getApplicationContext(), "KEY_NO_VIEW_COUNT", 0);
			return;
		}
		activity.showToast(localResponseEntity.getMessage());
		activity.messageList.onRefreshComplete();
	}
}
