/*
 * Handles the reject-refund reply. It closes the progress dialog first, then parses the response
 * with a type token into ResponseEntity<OrderDetailEntity>. On success it shows a fixed toast and
 * finishes the refund screen, reached through the click listener; otherwise it shows the server's
 * message.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.chat.DialogHelper;
import com.drarivel.schomemaster.entity.OrderDetailEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;

import java.lang.reflect.Type;

class RejectRefundResponseListener implements Response.Listener<String> {

	final RejectRefundClickListener parent;
	
	RejectRefundResponseListener(RejectRefundClickListener parent){
		this.parent = parent;
	}
	
	@Override
	public void onResponse(String response) {
		handleResponse(response);
	}

	public void handleResponse(String result) {
		
		// Dismissing before parsing means the dialog is closed even if fromJson throws on a
		// malformed reply.
		DialogHelper.dismissProgress();
		Gson gson = new Gson();
		Type type = new RejectRefundTypeToken(this).getType();
		ResponseEntity<OrderDetailEntity> responseEntity = gson.fromJson(result, type);
		if(responseEntity.isStatusSuccess()){
			parent.activity.showToast("拒绝退款成功");
			parent.activity.finish();
		}else{
			parent.activity.showToast(responseEntity.getMessage());
		}
		
		
	}

}
