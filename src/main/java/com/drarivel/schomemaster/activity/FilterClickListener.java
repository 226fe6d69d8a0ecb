package com.drarivel.schomemaster.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the filter screen; its result comes back with request code 100.
 */
class FilterClickListener implements View.OnClickListener {
	final FindTechActivity activity;

	FilterClickListener(final FindTechActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent filterIntent = new Intent(activity, TaskFilterActivity.class);
		// Request code 100 must match what the activity checks in its result handler.
		activity.openActivityForResult(TaskFilterActivity.class, 100);
	}
}
