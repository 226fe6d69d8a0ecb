/*
 * Click handler for a teacher row's call button; it passes that row's teacher phone number to
 * callTeacher on the activity held by the adapter.
 */
package com.drarivel.schomemaster.activity;

import android.view.View;

import com.drarivel.schomemaster.entity.TeacherEntity;

/**
 * 拨打电话响应
 */
class CallClickListener implements View.OnClickListener {
	final TeacherAdapter adapter;
	private final TeacherEntity teacher;

	CallClickListener(final TeacherAdapter adapter, TeacherEntity teacher) {
		this.adapter = adapter;
		this.teacher = teacher;
	}
	
	@Override
	public void onClick(View v) {
		adapter.activity.callTeacher(teacher.getPhone());
	}
}
