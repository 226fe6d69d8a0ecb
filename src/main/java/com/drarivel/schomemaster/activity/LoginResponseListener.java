/*
 * Handles the app server's reply to a normal login. On success it saves the user and continues
 * with the chat login, leaving the progress dialog open for EaseLoginCallback to close. On a
 * failed status or an unparsable reply it closes the dialog.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.base.App;
import com.drarivel.schomemaster.chat.DialogHelper;
import com.drarivel.schomemaster.chat.LogUtils;
import com.drarivel.schomemaster.entity.ResponseEntity;
import com.drarivel.schomemaster.entity.UserEntity;

class LoginResponseListener implements Response.Listener<String> {
	final LoginActivity activity;

	LoginResponseListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		handleLoginResponse(response);
	}
	
	public void handleLoginResponse(String response){
		LogUtils.info("onResponse " + response);
		Gson gson = new Gson();
		ResponseEntity<UserEntity> rspInfo = gson.fromJson(response,new LoginResponseType(this).getType());
		if (rspInfo != null) {
			if (rspInfo.isStatusSuccess()) {
				UserEntity user = rspInfo.getDataInfo().getSingleData();
				App.saveUser(user);
				activity.loginToChat(user);
			}else{
				DialogHelper.dismissProgress();
			}
			// The server's message is shown for both success and failure, whenever the reply
			// parsed.
			activity.showToast(rspInfo.getMessage());
		}else{
			DialogHelper.dismissProgress();
		}
	}
}
