package com.drarivel.schomemaster.activity;

import android.content.Intent;
import android.view.View;

import com.drarivel.schomemaster.entity.ClassEntity;
import com.drarivel.schomemaster.entity.CustomCourseListEntity;

import java.util.List;

/**
 * Starts the order confirmation screen for a class, provided a course option has been chosen.
 * Price and subject come from the class at the captured position, and the course number comes from
 * the chosen course entry.
 */
class TechClassOrderClickListener
		implements View.OnClickListener {
	private final int position;
	private final List courseList;
	final TechDetailActivity activity;

	TechClassOrderClickListener(TechDetailActivity activity,
			int position,
			List courseList) {
		this.activity = activity;
		this.position = position;
		this.courseList = courseList;
	}

	public void onClick(View view) {
		// A negative selectedIndex means no course option is chosen, so a prompt is shown and
		// nothing starts.
		if (this.activity.selectedIndex < 0) {
			this.activity.showToast("请选择课程");
		} else {
			Intent intent = new Intent(this.activity,
					CourseConfirmOrderActivity.class);
			intent.putExtra("KEY_CLASS_PRICE", ((ClassEntity) this.activity.classes
					.get(this.position)).getPrice());
			intent.putExtra("KEY_TEACHER_CODE", this.activity.teacher.getTeacherCode());
			intent.putExtra("KEY_SUBJECT_ID", ((ClassEntity) this.activity.classes
					.get(this.position)).getSubjectId());
			// Unlike the class fields, this entry is read with the activity's current
			// selectedIndex at click time.
			intent.putExtra("KEY_COURSE_NUM", ((CustomCourseListEntity) this.courseList
					.get(this.activity.selectedIndex)).getCourseNum());
			this.activity.startActivity(intent);
		}
	}
}
