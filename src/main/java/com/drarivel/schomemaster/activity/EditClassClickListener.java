/*
 * Dismisses the class dialog and opens AddClassActivity with the row's entity under the
 * 'ClassEntity' extra, so the add screen is used for editing. putExtra accepts the entity, so it
 * is Serializable or Parcelable.
 */
package com.drarivel.schomemaster.activity;

import android.content.Intent;
import android.view.View;

import com.drarivel.schomemaster.entity.TeacherInfoEntity.CourseListEntity;

class EditClassClickListener implements View.OnClickListener {
    private final CourseListEntity courseEntity;
	final CourseItemClickListener2 parentListener;

    EditClassClickListener(CourseItemClickListener2 parentListener, CourseListEntity courseEntity) {
        this.parentListener = parentListener;
        this.courseEntity = courseEntity;
    }

    @Override
    public void onClick(View view) {
        this.parentListener.classDialog.dismiss();
        Intent intent = new Intent(this.parentListener.adapter.activity, AddClassActivity.class);
        intent.putExtra("ClassEntity", this.courseEntity);
        this.parentListener.adapter.activity.startActivity(intent);
    }
}
