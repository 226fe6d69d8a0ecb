/*
 * Binds filter option labels as TextViews and enables only the row whose position is recorded for
 * the current condition.
 */
package com.drarivel.schomemaster.activity;

import android.content.Context;
import android.widget.TextView;

import com.drarivel.schomemaster.widget.ArrayItemAdapter;
import com.drarivel.schomemaster.widget.ViewHolder;

import java.util.List;

class TaskFilterOptionAdapter extends ArrayItemAdapter<String> {
	final TaskFilterActivity activity;

	TaskFilterOptionAdapter(TaskFilterActivity paramTaskFilterActivity,
			Context paramContext, List<String> paramList, int paramInt) {
		super(paramContext, paramList, paramInt);
		activity = paramTaskFilterActivity;
	}

	@Override
	public void convert(ViewHolder paramViewHolder, String paramString,
			int paramInt) {
		TextView localTextView = (TextView) paramViewHolder.getConvertView();
		localTextView.setText(paramString);
		// selectedPositions holds one chosen position per condition and is indexed by
		// selectedIndex. For example, selectedIndex 1 with selectedPositions[1] = 3 enables only
		// the fourth row.
		if (activity.selectedPositions[activity.selectedIndex] == paramInt) {
			localTextView.setEnabled(true);
			return;
		}
		localTextView.setEnabled(false);
	}
}
