/*
 * Opens TeachPointTo for one ordered product. It passes the activity's subjectId, the product's
 * teacher subject detail id and the loaded class order's subject id. classOrder is read at click
 * time, so the order reply must have been handled first.
 */
package com.drarivel.schomemaster.activity;

import android.content.Intent;
import android.view.View;

import com.drarivel.schomemaster.entity.ClassOrderEntity.OrderProductsClassEntity;

/**
 * 分配老师点击事件监听
 */
class TeachPointToClickListener implements View.OnClickListener {
	private final OrderProductsClassEntity productEntity;
	final CoursePointTo activity;

	TeachPointToClickListener(CoursePointTo activity, OrderProductsClassEntity productEntity) {
		this.activity = activity;
		this.productEntity = productEntity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, TeachPointTo.class);
		intent.putExtra("SubjectId", activity.subjectId);
		intent.putExtra("TeacherSubjectDetailId", productEntity.getTeacherSubjectDetailId());
		intent.putExtra("TeacherSubjectId", activity.classOrder.getSubjectId());
		activity.startActivity(intent);
	}
}
