package com.drarivel.schomemaster.activity;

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
		// The teacher filter returns its six choices as "saverecord"; request code 100 must match
		// what the activity checks in its result handler.
		activity.openActivityForResult(ReceiveTechFilterActivity.class, 100);
	}
}
