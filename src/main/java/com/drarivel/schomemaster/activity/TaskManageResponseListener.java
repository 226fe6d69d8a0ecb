/*
 * Volley success callback for paged task lists. It ends the pull-to-refresh first, parses the
 * reply and stores the total page count. It then fills the adapter and advances pageNo; a failed
 * status only shows the server message.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.entity.ResponseEntity;
import com.drarivel.schomemaster.entity.TaskManageEntity;
import com.drarivel.schomemaster.chat.LogUtils;

import java.util.List;

class TaskManageResponseListener implements Response.Listener<String> {
	final TaskManageActivity activity;

	TaskManageResponseListener(TaskManageActivity paramTaskManageActivity) {
		activity = paramTaskManageActivity;
	}

	public void onResponse(String paramString) {
		handleResponse(paramString);
	}

	public void handleResponse(String paramString) {
		LogUtils.info(paramString);
		// This runs before parsing, so the refresh indicator stops even when the reply reports
		// failure.
		activity.taskList.onRefreshComplete();
		ResponseEntity<TaskManageEntity> localResponseEntity = (ResponseEntity<TaskManageEntity>) new Gson()
				.fromJson(paramString,
						new TaskManageResponseType(this).getType());
		// Gson returns null for an empty reply, so that case ends here without a toast.
		if (localResponseEntity != null)
			if (localResponseEntity.isStatusSuccess()) {
				List<TaskManageEntity> localList = localResponseEntity
						.getDataInfo().getListData();
				activity.maxPage = localResponseEntity.getDataInfo()
						.getPageInfo().getTotalPage();
				// The first page replaces the rows, a later one is added to them; a null list leaves
				// the adapter as it was.
				if (localList != null && activity.pageNo == 1) {
					activity.adapter.refreshItems(localList);
				} else if (localList != null) {
					activity.adapter.addItems(localList);
				}
				// pageNo rises after every successful reply, even with a null list: after pages 1
				// and 2 load, pageNo is 3.
				activity.pageNo = (1 + activity.pageNo);
			} else {
				activity.showToast(localResponseEntity.getMessage());
			}
	}
}
