/*
 * Handles a click in the second-level list of the course picker. It records the chosen index,
 * loads that grade's children into the third-level list, and resets both the third-level choice
 * and the header highlight.
 */
package com.drarivel.schomemaster.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarivel.schomemaster.R;

class CourseClassItemClickListener implements AdapterView.OnItemClickListener {
	final AddCourseActivity outerActivity;

	CourseClassItemClickListener(AddCourseActivity activity) {
		this.outerActivity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Clicking the row that is already selected does nothing, so the current third-level
		// choice is kept.
		if (outerActivity.selectedIndexes[1] != position) {

			outerActivity.selectedIndexes[1] = position;
			outerActivity.subjectAdapter.notifyDataSetChanged();
			
			// 重置三级选择，-5表示未选择
			outerActivity.selectedIndexes[2] = -5;
			
			
			// 填充三级课程列表
			outerActivity.subjectClasses = outerActivity.gradeClasses
					.get(position).getChildren();
			// An empty child list clears the adapter instead of passing it an empty list.
			if (outerActivity.subjectClasses.size() == 0) { // 清空数据
				outerActivity.classAdapter.releaseItems();
			} else {
				// 刷新数据
				outerActivity.classAdapter.setItems(outerActivity.subjectClasses);
			}
			// The header row is found by its tag, given the unselected look (transparent
			// background, black text) and made visible.
			LinearLayout headview = (LinearLayout) outerActivity.classListView
					.findViewWithTag("myheadview");
			TextView textView = (TextView) headview
					.findViewById(R.id.lv_item_tv);
			headview.setBackgroundColor(Color.TRANSPARENT);
			textView.setTextColor(Color.BLACK);
			outerActivity.classListView.findViewWithTag("myheadview").setVisibility(
					View.VISIBLE);
		}
	}
}
