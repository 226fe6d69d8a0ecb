/*
 * Dismisses the course dialog and opens AddCourseActivity with the row's entity under the
 * 'CourseEntity' extra, so the add screen is used for editing. putExtra accepts the entity, so it
 * is Serializable or Parcelable.
 */
package com.drarivel.schomemaster.activity;

import android.content.Intent;
import android.view.View;

import com.drarivel.schomemaster.entity.TeacherInfoEntity.CourseListEntity;

class EditCourseClickListener implements View.OnClickListener {

    private final CourseListEntity courseEntity;
	final CourseItemClickListener2 parentListener;

    EditCourseClickListener(CourseItemClickListener2 parentListener, CourseListEntity courseEntity) {
        this.parentListener = parentListener;
        this.courseEntity = courseEntity;
    }

    @Override
    public void onClick(View view) {
        this.parentListener.courseDialog.dismiss();
        Intent intent = new Intent(this.parentListener.adapter.activity, AddCourseActivity.class);
        intent.putExtra("CourseEntity", this.courseEntity);
        this.parentListener.adapter.activity.startActivity(intent);
    }

}
