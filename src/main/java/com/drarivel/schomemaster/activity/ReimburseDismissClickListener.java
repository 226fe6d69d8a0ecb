/*
 * Closes the refund screen's reimburse dialog when the view this listener is attached to is
 * clicked, reaching the dialog through the activity's field.
 */
package com.drarivel.schomemaster.activity;

import android.view.View;

class ReimburseDismissClickListener implements View.OnClickListener {

	final NewOrderReimburseActivity activity;
	
	ReimburseDismissClickListener(NewOrderReimburseActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.reimburseDialog.dismiss();
	}

}
