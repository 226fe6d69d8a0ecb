/*
 * Deletes a course from the course dialog. It dismisses the dialog and reads the id of the item at
 * the stored position from the adapter. It then passes that id, as a string, to the activity's
 * deleteCourse together with the position.
 */
package com.drarivel.schomemaster.activity;

import android.view.View;

import com.drarivel.schomemaster.entity.TeacherInfoEntity.CourseListEntity;

class DeleteCourseClickListener implements View.OnClickListener {

    private final int position;
	final CourseItemClickListener2 parentListener;

    DeleteCourseClickListener(CourseItemClickListener2 parentListener, int position) {
        this.parentListener = parentListener;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.parentListener.courseDialog.dismiss();
        String id = String
                .valueOf(((CourseListEntity) this.parentListener.adapter.getItem(this.position)).getId());
        this.parentListener.adapter.activity.deleteCourse(id, this.position);
    }
}
