/*
 * Handles the three buttons of the add dialog on the course management screen. The course and
 * class buttons first dismiss the dialog, then open the matching add screen. The cancel button
 * cancels the dialog, and any other view id is ignored.
 */
package com.drarivel.schomemaster.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.drarivel.schomemaster.R;

/**
 * 添加对话框点击事件监听
 */
class AddDialogClickListener implements View.OnClickListener {
	private final Dialog dialog;
	final CourseManageActivity activity;

	AddDialogClickListener(CourseManageActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// 添加课程
			case R.id.add_course_btn:
				dialog.dismiss();

				Intent intent = new Intent(activity, AddCourseActivity.class);
				activity.startActivity(intent);
				break;
			// 添加班级
			case R.id.add_class_btn:
				dialog.dismiss();

				activity.openActivity(AddClassActivity.class, false);

				break;
			// 取消
			case R.id.cancel_dialog_btn:
				// cancel rather than dismiss, so any cancel listener set on the dialog also runs
				// before it closes.
				dialog.cancel();
				break;
			default:
				break;
		}
	}
}
