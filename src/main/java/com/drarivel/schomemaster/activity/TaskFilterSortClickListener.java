/*
 * Handles taps on the condition list: it makes the tapped position the current condition and
 * redraws distanceAdapter. For position 0 it also loads sortOptions into sortAdapter.
 */
package com.drarivel.schomemaster.activity;

import android.view.View;
import android.widget.AdapterView;

class TaskFilterSortClickListener implements AdapterView.OnItemClickListener {
	final TaskFilterActivity activity;
	
	TaskFilterSortClickListener(TaskFilterActivity paramTaskFilterActivity) {
		activity = paramTaskFilterActivity;
	}
	
	public void onItemClick(AdapterView<?> paramAdapterView,
			View paramView, int paramInt, long paramLong) {
		activity.selectedIndex = paramInt;
		activity.distanceAdapter.notifyDataSetChanged();
		// Other positions leave sortAdapter's items as they were.
		if (paramInt == 0)
			activity.sortAdapter.setItems(activity.sortOptions);
	}
}
