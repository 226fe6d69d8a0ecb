/*
 * Handles the reply to confirming a refund. It parses the response into a ResponseEntity of
 * OrderDetailEntity using a type token. On success it shows a fixed confirmation toast and closes
 * the refund screen. On failure the server's message is shown and the screen stays open.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.entity.OrderDetailEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;

import java.lang.reflect.Type;

class ReimburseResponseListener implements Response.Listener<String> {

	final NewOrderReimburseActivity activity;
	
	ReimburseResponseListener(NewOrderReimburseActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onResponse(String result) {
		handleResponse(result);
	}

	public void handleResponse(String response) {
		
		Gson gson = new Gson();
		Type type = new ReimburseResponseTypeToken(this).getType();
		ResponseEntity<OrderDetailEntity> responseEntity = gson.fromJson(response, type);
		if(responseEntity.isStatusSuccess()){
			activity.showToast("确认退款成功");
			activity.finish();
		}else{
			activity.showToast(responseEntity.getMessage());
		}
		
	}

}
