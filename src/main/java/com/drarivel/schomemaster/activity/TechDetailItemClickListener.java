/*
 * Opens the class dialog for the tapped row of the teacher's class list by passing its position to
 * showClassDialog.
 */
package com.drarivel.schomemaster.activity;

import android.view.View;
import android.widget.AdapterView;

class TechDetailItemClickListener implements AdapterView.OnItemClickListener {
	final TechDetailActivity activity;

	TechDetailItemClickListener(TechDetailActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		this.activity.showClassDialog(position);
	}
}
