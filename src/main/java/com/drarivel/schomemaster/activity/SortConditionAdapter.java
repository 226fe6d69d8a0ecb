/*
 * Binds sort-condition labels to SortConditionView rows and marks only the row at the filter
 * screen's selectedIndex as enabled.
 */
package com.drarivel.schomemaster.activity;

import android.content.Context;

import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.widget.ArrayItemAdapter;
import com.drarivel.schomemaster.widget.SortConditionView;
import com.drarivel.schomemaster.widget.ViewHolder;

import java.util.List;

class SortConditionAdapter extends ArrayItemAdapter<String> {
	final TaskFilterActivity activity;

	SortConditionAdapter(TaskFilterActivity paramTaskFilterActivity,
			Context paramContext, List<String> paramList, Class<?> paramClass) {
		super(paramContext, paramList, paramClass);
		activity = paramTaskFilterActivity;
	}

	@Override
	public void convert(ViewHolder paramViewHolder, String paramString,
			int paramInt) {
		SortConditionView localSortConditionView = (SortConditionView) paramViewHolder
				.getConvertView();
		// The background is set on every bind, so each recycled row gets the same drawable before
		// its enabled state is chosen.
		localSortConditionView
				.setBackgroundResource(R.drawable.sort_condition_ll_select);
		// The view and its item flag are switched together. For example, with selectedIndex 2 only
		// the third row is enabled, and a row that was selected before is turned off again.
		if (paramInt == activity.selectedIndex) {
			localSortConditionView.setEnabled(true);
			localSortConditionView.setItemEnable(true);
		} else {
			localSortConditionView.setEnabled(false);
			localSortConditionView.setItemEnable(false);
		}
		localSortConditionView.setText(paramString);
	}
}
