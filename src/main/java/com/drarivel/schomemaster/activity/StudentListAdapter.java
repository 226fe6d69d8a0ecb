/*
 * Binds student rows for TeachPointTo: name, confirmed and total course counts, and a checkbox.
 * The checkbox state is kept in the activity's checkedMap under the row position.
 * SelectAllCheckedListener and StudentCheckedListener read and write that map, and syncAllCheck
 * keeps the select-all box in line with it.
 */
package com.drarivel.schomemaster.activity;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.entity.StudentEntity;
import com.drarivel.schomemaster.widget.ArrayItemAdapter;
import com.drarivel.schomemaster.widget.ViewHolder;

import java.util.List;

class StudentListAdapter extends ArrayItemAdapter<StudentEntity> {
	final TeachPointTo activity;

	StudentListAdapter(TeachPointTo activity, Context mContext,
			List<StudentEntity> mItemList, int mLayoutId) {
		super(mContext, mItemList, mLayoutId);
		this.activity = activity;
	}

	@Override
	public void bindView(ViewHolder view, StudentEntity item, int position) {
		view.setText(R.id.student_name, item.getChildName());
		// The confirmed and total counts are joined with a slash, so 3 confirmed out of 10 shows
		// as "3/10".
		StringBuilder confirmBuilder = new StringBuilder(String.valueOf(item
				.getTeacherConfirmNum()));
		String confirmText = confirmBuilder.toString()
				+ "/"
				+ item.getCourseTotalNum();
		view.setText(R.id.tech_confirm, confirmText);
		CheckBox cb = (CheckBox) view.getView(R.id.student_checkbox);
		// Hidden for students that cannot be confirmed; shown again when the view is recycled.
		cb.setVisibility(item.getIsCanConfirmClass() == 0 ? View.INVISIBLE : View.VISIBLE);
		// The new listener is attached before setChecked, because a recycled checkbox would
		// otherwise report the change to the listener of the row it showed before.
		cb.setOnCheckedChangeListener(new StudentCheckedListener(this,
				position));
		// A stored choice takes priority over the server flag, so a user's tick survives scrolling
		// and rebinding. The flag only sets the first state of a row not yet in the map.
		if (this.activity.checkedMap.get(position) != null) {
			boolean isChecked = ((Boolean) this.activity.checkedMap
					.get(position)).booleanValue();
			cb.setChecked(isChecked);
		} else if (item.getTeacherConfirmFlag() == 1) {
			// setChecked fires StudentCheckedListener, which already stores true; the put
			// afterwards writes the same value.
			cb.setChecked(true);
			this.activity.checkedMap.put(position, Boolean.valueOf(true));
		} else {
			this.activity.checkedMap.put(position, Boolean.valueOf(false));
			cb.setChecked(false);
		}
		item.getChildName();
		// Rows left unticked without a change event still clear the select-all box.
		this.activity.syncAllCheck();
	}
}
