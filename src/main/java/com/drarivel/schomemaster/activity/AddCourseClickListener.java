/*
 * Dialog button handler for the task detail screen: it dismisses the dialog first, then opens
 * AddCourseActivity from GetTaskDetail.
 */
package com.drarivel.schomemaster.activity;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 添加课程点击事件
 */
class AddCourseClickListener implements DialogInterface.OnClickListener {
	final GetTaskDetail activity;

	AddCourseClickListener(final GetTaskDetail activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		 // 跳转添加课程页面
		Intent addCourseIntent = new Intent(activity, AddCourseActivity.class);
		activity.startActivity(addCourseIntent);
	}
}
