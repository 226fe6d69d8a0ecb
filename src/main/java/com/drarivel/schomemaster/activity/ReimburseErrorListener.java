/*
 * Error callback for a reimburse request on the refund screen. The Volley error is received and
 * nothing is done, so no message appears and the screen stays open.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ReimburseErrorListener implements Response.ErrorListener {

	final NewOrderReimburseActivity activity;
	
	ReimburseErrorListener(NewOrderReimburseActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onErrorResponse(VolleyError result) {
		
	}

}
