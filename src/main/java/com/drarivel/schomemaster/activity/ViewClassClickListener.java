/*
 * Dismisses the class dialog and opens ClassDetailActivity with the row's course entity under the
 * 'KEY_COURSE_LIST_ENTITY' extra.
 */
package com.drarivel.schomemaster.activity;

import android.content.Intent;
import android.view.View;

import com.drarivel.schomemaster.entity.TeacherInfoEntity.CourseListEntity;

class ViewClassClickListener implements View.OnClickListener {
    private final CourseListEntity courseEntity;
	final CourseItemClickListener2 parentListener;

    ViewClassClickListener(CourseItemClickListener2 parentListener, CourseListEntity courseEntity) {
        this.parentListener = parentListener;
        this.courseEntity = courseEntity;
    }

    @Override
    public void onClick(View view) {
        this.parentListener.classDialog.dismiss();
        Intent intent = new Intent(this.parentListener.adapter.activity, ClassDetailActivity.class);
        intent.putExtra("KEY_COURSE_LIST_ENTITY", this.courseEntity);
        this.parentListener.adapter.activity.startActivity(intent);
    }
}
