/*
 * Records one student row's checkbox change in the activity's checkedMap and then updates the
 * select-all box.
 */
package com.drarivel.schomemaster.activity;

import android.widget.CompoundButton;

class StudentCheckedListener
		implements CompoundButton.OnCheckedChangeListener {
	/**
	 * The position is fixed when bindView creates the listener, so the change is stored under the
	 * row bound at that moment.
	 */
	private final int position;
	final StudentListAdapter adapter;

	StudentCheckedListener(StudentListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		this.adapter.activity.checkedMap.put(this.position,
				Boolean.valueOf(isChecked));
		// Runs after the map update, so syncAllCheck sees the new value.
		this.adapter.activity.syncAllCheck();
	}
}
