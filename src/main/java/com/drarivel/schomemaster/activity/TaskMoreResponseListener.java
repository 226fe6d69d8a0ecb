/*
 * Handles a load-more reply for the task list. New items are appended to the activity's tasks, the
 * page count is updated and the adapter is refreshed with the whole list. On failure the no-data
 * view and the server's message are shown; both paths complete the pull-to-refresh.
 */
package com.drarivel.schomemaster.activity;

import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.entity.FindTaskEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;

import java.lang.reflect.Type;

class TaskMoreResponseListener implements Response.Listener<String> {

	final NewTaskListActivity activity;
	
	TaskMoreResponseListener(NewTaskListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onResponse(String response) {
		handleResponse(response);
	}

	public void handleResponse(String result) {
		
		Gson gson = new Gson();
		Type type = new TaskMoreTypeToken(this).getType();
		ResponseEntity<FindTaskEntity> responseEntity = gson.fromJson(result, type);
		if(responseEntity.isStatusSuccess()){
			activity.pageCount = responseEntity.DataInfo.getPageInfo().getTotalPage();
			// A page with null list data adds nothing, but the rest of the success path still
			// runs.
			if(responseEntity.DataInfo.getListData() != null){
				// addAll relies on tasks holding a list from the first-page load: with 20 tasks
				// held and 10 returned, the adapter then shows 30.
				activity.tasks.addAll(responseEntity.DataInfo.getListData());
			}
			if(activity.tasks == null || activity.tasks.size() == 0){
				activity.noDataView.setVisibility(View.VISIBLE);
			}else{
				activity.noDataView.setVisibility(View.GONE);
			}
			activity.taskAdapter.refreshItems(activity.tasks);
			activity.taskList.onRefreshComplete();
		}else{
			activity.noDataView.setVisibility(View.VISIBLE);
			activity.taskList.onRefreshComplete();
			activity.showToast(responseEntity.getMessage());
		}
		
		
	}
}
