/*
 * Handles the point-to button of the course dialog. After dismissing the dialog it opens
 * CoursePointTo with the course id under 'ID', or only shows a toast when the course has no
 * students entered.
 */
package com.drarivel.schomemaster.activity;

import android.content.Intent;
import android.view.View;

import com.drarivel.schomemaster.entity.TeacherInfoEntity.CourseListEntity;

class PointToClickListener implements View.OnClickListener {

    private final CourseListEntity courseEntity;
	final CourseItemClickListener2 parentListener;

    PointToClickListener(CourseItemClickListener2 parentListener, CourseListEntity courseEntity) {
        this.parentListener = parentListener;
        this.courseEntity = courseEntity;
    }

    @Override
    public void onClick(View view) {
        this.parentListener.courseDialog.dismiss();
        // A count of 0 or less stops here with the toast; 1 or more opens the screen.
        if (this.courseEntity.getEnterClassNumber() <= 0) {
            this.parentListener.adapter.activity.showToast("没有学生下单！");
        } else {
            Intent intent = new Intent(this.parentListener.adapter.activity, CoursePointTo.class);
            intent.putExtra("ID", this.courseEntity.getId());
            this.parentListener.adapter.activity.startActivity(intent);
        }
    }
}
