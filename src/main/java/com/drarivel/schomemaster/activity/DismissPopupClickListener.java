/*
 * Closes the class dialog of the teacher detail screen when the view it is attached to is clicked.
 */
package com.drarivel.schomemaster.activity;

import android.view.View;

class DismissPopupClickListener
		implements View.OnClickListener {
	final TechDetailActivity activity;

	DismissPopupClickListener(TechDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * This closes the dialog that showClassDialog opens from TechDetailItemClickListener.
	 */
	public void onClick(View view) {
		this.activity.classDialog.dismiss();
	}
}
