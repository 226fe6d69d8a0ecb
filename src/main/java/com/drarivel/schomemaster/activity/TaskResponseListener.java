/*
 * Volley success handler for the teacher list on the receive screen. It ends the pull-to-refresh,
 * parses ResponseEntity<TaskResponseEntity>, and passes the list data to the adapter's
 * refreshItems; a failed status shows the server message.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.entity.ResponseEntity;
import com.drarivel.schomemaster.entity.TaskResponseEntity;

import java.util.List;

class TaskResponseListener implements Response.Listener {
    public void handleResponse(String string) {
        // Ending the refresh before parsing stops the indicator even when the parse result is null
        // or has no list data.
        this.activity.listView.onRefreshComplete();
        Gson gson = new Gson();
        ResponseEntity<TaskResponseEntity> data = gson
                .fromJson(string, new TaskResponseType(this).getType());
        if (data != null) {
            if (data.isStatusSuccess()) {
                List<TaskResponseEntity> taskList = data.getDataInfo().getListData();
                if (taskList != null) {
                    activity.teacherAdapter.refreshItems(taskList);
                }
            } else {
                activity.showToast(data.getMessage());
            }
        }
    }

    final ReceiveTechActivity activity;

    TaskResponseListener(ReceiveTechActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object object) {
        handleResponse((String) object);
    }
}
