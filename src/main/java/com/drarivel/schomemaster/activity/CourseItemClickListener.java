/*
 * Handles a click in the third-level list of the course picker. It stores the choice and builds
 * the display name by joining the chosen level names in the shared tempBuilder. It stores the
 * matching id in subjectId, shows the name in chooseSubjectTv and closes the popup.
 */
package com.drarivel.schomemaster.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarivel.schomemaster.R;

class CourseItemClickListener implements AdapterView.OnItemClickListener {
	final AddCourseActivity outerActivity;

	CourseItemClickListener(AddCourseActivity activity) {
		this.outerActivity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The row id is stored, not the position; a list header reports id -1, and that is how a
		// header click is recognized below.
		outerActivity.selectedIndexes[2] = (int) id;
		outerActivity.classAdapter.notifyDataSetChanged();

		if (outerActivity.selectedIndexes[2] == -1) {
			// 此时说明 在二级选择项中点击了head
			LinearLayout headview = (LinearLayout) outerActivity.classListView
					.findViewWithTag("myheadview");
			TextView textView = (TextView) headview
					.findViewById(R.id.lv_item_tv);
			// Header click: the header is highlighted red with white text, and the name stops at
			// the second level.
			headview.setBackgroundColor(Color.RED);
			textView.setTextColor(Color.WHITE);
			// The builder is shared on the activity, so it is emptied first; otherwise the
			// previous selection's text would stay in front of the new one.
			if (outerActivity.tempBuilder.length() != 0) {
				outerActivity.tempBuilder.delete(0, outerActivity.tempBuilder.length());
			}
			outerActivity.tempBuilder.append(outerActivity.teachClasses.get(
					outerActivity.selectedIndexes[0]).getTeachClassName())
					.append(outerActivity.gradeClasses.get(outerActivity.selectedIndexes[1])
							.getTeachClassName());
			// With the header chosen, subjectId is the second-level item's id.
			outerActivity.subjectId = outerActivity.gradeClasses.get(outerActivity.selectedIndexes[1]).getId();

		} else {
			//此位置表示在二级课程中点击了任一三级课程的item
			LinearLayout headview = (LinearLayout) outerActivity.classListView
					.findViewWithTag("myheadview");
			TextView textView = (TextView) headview
					.findViewById(R.id.lv_item_tv);
			// Row click: the header goes back to its unselected look, and the id is used as an
			// index into subjectClasses. For example, the names Math, Grade 3 and Algebra give
			// MathGrade 3Algebra.
			headview.setBackgroundColor(Color.TRANSPARENT);
			textView.setTextColor(Color.BLACK);
			if (outerActivity.tempBuilder.length() != 0) {
				outerActivity.tempBuilder.delete(0, outerActivity.tempBuilder.length());
			}
			outerActivity.tempBuilder
					.append(outerActivity.teachClasses.get(outerActivity.selectedIndexes[0])
							.getTeachClassName())
					.append(outerActivity.gradeClasses.get(
							outerActivity.selectedIndexes[1]).getTeachClassName())
					.append(outerActivity.subjectClasses.get(
							outerActivity.selectedIndexes[2]).getTeachClassName());
			outerActivity.subjectId = outerActivity.subjectClasses.get(outerActivity.selectedIndexes[2]).getId();
		}

		outerActivity.chooseSubjectTv.setText(outerActivity.tempBuilder.toString());
		outerActivity.popupWindow.dismiss();
	}

}
