/*
 * Closes the order detail activity's addClassDialog when the attached view is clicked; nothing
 * else changes.
 */
package com.drarivel.schomemaster.activity;

import android.view.View;

class OrderDialogDismissListener implements android.view.View.OnClickListener {

	final OrderDetailActivity owner;

	OrderDialogDismissListener(OrderDetailActivity orderdetailactivity) {
		owner = orderdetailactivity;
	}

	public void onClick(View view) {
		owner.addClassDialog.dismiss();
	}
}
