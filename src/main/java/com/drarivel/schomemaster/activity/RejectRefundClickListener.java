/*
 * Rejects a refund. It closes the reimburse dialog, shows a progress dialog, and posts a cancel
 * for the activity's order code with the trimmed reason text. The reply listener and the error
 * listener each close that progress dialog.
 */
package com.drarivel.schomemaster.activity;

import android.view.View;

import com.drarivel.schomemaster.api.ServerApi;
import com.drarivel.schomemaster.chat.DialogHelper;

class RejectRefundClickListener implements View.OnClickListener {

	final NewOrderReimburseActivity activity;
	RejectRefundClickListener(NewOrderReimburseActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		activity.reimburseDialog.dismiss();
		DialogHelper.showProgress(activity, "请稍等...");
		// The reason is read at click time, so whatever reasonEdit holds then is sent, including
		// an empty string.
		ServerApi.postAuzCancelOrder(activity.orderCode, activity.reasonEdit.getText().toString().trim(), 0, 
				new RejectRefundResponseListener(this), new RejectRefundErrorListener(this));
		
	}

}
