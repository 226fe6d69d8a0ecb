/*
 * Closes the order class detail activity's dialog when the view it is attached to is clicked;
 * nothing else changes.
 */
package com.drarivel.schomemaster.activity;

import android.view.View;

class CancelDialogDismissListener implements android.view.View.OnClickListener {

	final OrderClassDetailActivity owner;

	CancelDialogDismissListener(OrderClassDetailActivity orderclassdetailactivity) {
		owner = orderclassdetailactivity;
	}

	public void onClick(View view) {
		owner.dialog.dismiss();
	}
}
