/*
 * Parses the task-detail reply for GetTaskDetail. On success it stores the single
 * TaskDetailInfoEntity in the activity's taskDetail field and fills in the parent name, subject,
 * score, reward and voice-length texts. On failure it toasts the server message.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.chat.LogUtils;
import com.drarivel.schomemaster.entity.ResponseEntity;
import com.drarivel.schomemaster.entity.TaskDetailInfoEntity;

/** 
 * 任务详情结果监听
 */
class TaskDetailResponseListener implements Response.Listener<String> {
	final GetTaskDetail activity;

	TaskDetailResponseListener(final GetTaskDetail activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(String response) {
		handleResponse(response);
	}
	
	public void handleResponse(String response) {
		LogUtils.log(response);
		ResponseEntity<TaskDetailInfoEntity> info = new Gson().fromJson(response, new TaskDetailType().getType());
		if(info.isStatusSuccess()) {
			// The lines that fill the views below all read from this stored field, so it must be
			// assigned first.
			activity.taskDetail = info.DataInfo.getSingleData();
			activity.parentNameTextView.setText(activity.taskDetail.ParentName);
			activity.subjectTextView.setText(activity.taskDetail.Subject);
			activity.averageTextView.setText(activity.taskDetail.CurScore);
			// The reward gets a yuan-sign prefix, for example 50 becomes "￥：50".
			activity.rewardTextView.setText("￥：" + activity.taskDetail.TaskReward);
			// The length gets a trailing double quote, for example 12 becomes 12".
			activity.voiceLengthTextView.setText(activity.taskDetail.TaskVoiceLength+"\"");
		} else {
			activity.showToast(info.getMessage());
		}
	}
}
