/*
 * Error callback for the reject-refund request. It only closes the progress dialog opened by
 * RejectRefundClickListener, so the refund screen stays as it was.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarivel.schomemaster.chat.DialogHelper;

class RejectRefundErrorListener implements Response.ErrorListener {

	final RejectRefundClickListener parent;
	
	RejectRefundErrorListener(RejectRefundClickListener parent){
		this.parent = parent;
	}
	
	@Override
	public void onErrorResponse(VolleyError result) {
		
		DialogHelper.dismissProgress();
		
	}

}
