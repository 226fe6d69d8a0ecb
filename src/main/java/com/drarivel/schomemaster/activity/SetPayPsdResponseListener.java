/*
 * Volley success callback for setting the payment password. On success it shows the server
 * message, turns the first-time flag off, saves the user and closes the screen; on failure it only
 * shows the message.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.base.App;
import com.drarivel.schomemaster.entity.ResponseEntity;

class SetPayPsdResponseListener implements Response.Listener<String> {
	final SetPayPsdActivity activity;
	
	SetPayPsdResponseListener(SetPayPsdActivity paramSetPayPsdActivity) {
		activity = paramSetPayPsdActivity;
	}
	
	public void onResponse(String paramString) {
		handleResponse(paramString);
	}
	
	public void handleResponse(String paramString) {
		System.out.println(paramString);
		// The reply is parsed with the raw ResponseEntity class, so the data part stays untyped.
		ResponseEntity<Object> localResponseEntity = (ResponseEntity<Object>)new Gson().fromJson(paramString, ResponseEntity.class);
		if (localResponseEntity.isStatusSuccess()) {
			activity.showToast(localResponseEntity.getMessage());
			App.getUserInfo().setIsFirstPayPwd(0);
			// Saving right after the flag change keeps the stored user in step with the in-memory
			// one.
			App.saveUser(App.getUserInfo());
			activity.finish();
			return;
		}
		activity.showToast(localResponseEntity.getMessage());
	}
}
