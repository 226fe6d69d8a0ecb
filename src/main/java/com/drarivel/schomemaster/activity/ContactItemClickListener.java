package com.drarivel.schomemaster.activity;

import android.view.View;
import android.widget.AdapterView;

class ContactItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final PickContactNoCheckboxActivity owner;

	ContactItemClickListener(PickContactNoCheckboxActivity pickcontactnocheckboxactivity) {
		owner = pickcontactnocheckboxactivity;
	}

	/**
	 * Passes only the position; header offsets, if any, are left to selectContact.
	 */
	public void onItemClick(AdapterView adapterview, View view, int position, long id) {
		owner.selectContact(position);
	}
}
