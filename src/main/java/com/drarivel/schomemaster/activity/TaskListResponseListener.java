/*
 * Handles the first-page reply of the task list. It logs and parses the JSON with a type token,
 * stores the page count and task list on the activity, sets the no-data view and refreshes the
 * adapter. On failure the no-data view is shown along with the server's message; both paths
 * complete the pull-to-refresh.
 */
package com.drarivel.schomemaster.activity;

import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.chat.LogUtils;
import com.drarivel.schomemaster.entity.FindTaskEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;

import java.lang.reflect.Type;

class TaskListResponseListener implements Response.Listener<String> {

	final NewTaskListActivity activity;
	
	TaskListResponseListener(NewTaskListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onResponse(String response) {
		handleResponse(response);
	}

	public void handleResponse(String result) {
		
		LogUtils.logJson(result);
		Gson gson = new Gson();
		Type type = new TaskListTypeToken(this).getType();
		ResponseEntity<FindTaskEntity> responseEntity = gson.fromJson(result, type);
		if(responseEntity.isStatusSuccess()){
			activity.pageCount = responseEntity.DataInfo.getPageInfo().getTotalPage();
			// This replaces the activity's task list; TaskMoreResponseListener later appends to
			// this field.
			activity.tasks = responseEntity.DataInfo.getListData();
			if(activity.tasks == null || activity.tasks.size() == 0){
				activity.noDataView.setVisibility(View.VISIBLE);
				// A null or empty page clears the adapter, so rows from an earlier load do not
				// remain behind the no-data view.
				activity.taskAdapter.clearItems();
			}else{
				activity.noDataView.setVisibility(View.GONE);
			}
			activity.taskAdapter.refreshItems(activity.tasks);
			activity.taskList.onRefreshComplete();
		}else{
			// A failed reply shows the no-data view whatever rows the adapter still holds.
			activity.noDataView.setVisibility(View.VISIBLE);
			activity.taskList.onRefreshComplete();
			activity.showToast(responseEntity.getMessage());
		}
		
		
	}
}
