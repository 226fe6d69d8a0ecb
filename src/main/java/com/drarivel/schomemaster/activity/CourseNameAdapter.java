/*
 * List adapter for plain course-name strings: each row's add_course_lv_tv text view is filled with
 * that row's string through the ViewHolder; the activity reference is stored but not read here.
 */
package com.drarivel.schomemaster.activity;

import android.content.Context;

import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.widget.ArrayItemAdapter;
import com.drarivel.schomemaster.widget.ViewHolder;

import java.util.List;

class CourseNameAdapter extends ArrayItemAdapter<String> {

	CourseNameAdapter(AddCourseActivity activity, Context context,
			List<String> values, int layout) {
		super(context, values, layout);
		this.outerActivity = activity;
	}
	final AddCourseActivity outerActivity;
	@Override
	public void bindView(ViewHolder holder, String entity, int position) {
		holder.setText(R.id.add_course_lv_tv, entity);
	}
}
