/*
 * Records a tapped option as the choice for the filter screen's current condition, then notifies
 * sortAdapter to redraw.
 */
package com.drarivel.schomemaster.activity;

import android.view.View;
import android.widget.AdapterView;

class TaskFilterOptionClickListener implements
		AdapterView.OnItemClickListener {
	final TaskFilterActivity activity;
	
	TaskFilterOptionClickListener(TaskFilterActivity paramTaskFilterActivity) {
		activity = paramTaskFilterActivity;
	}
	
	public void onItemClick(AdapterView<?> paramAdapterView,
			View paramView, int paramInt, long paramLong) {
		// This overwrites any earlier choice for that condition, so each condition keeps one
		// position.
		activity.selectedPositions[activity.selectedIndex] = paramInt;
		activity.sortAdapter.notifyDataSetChanged();
	}
}
