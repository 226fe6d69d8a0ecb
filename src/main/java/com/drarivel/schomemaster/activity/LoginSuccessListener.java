/*
 * Handles the app server's reply to a Weixin login. It closes the progress dialog first and, for a
 * successful reply carrying a user, saves that user and moves from the login screen to
 * MainActivity. Unlike LoginResponseListener, there is no chat-login step on this path.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.base.ActivityStack;
import com.drarivel.schomemaster.base.App;
import com.drarivel.schomemaster.chat.DialogHelper;
import com.drarivel.schomemaster.chat.LogUtils;
import com.drarivel.schomemaster.entity.ResponseEntity;
import com.drarivel.schomemaster.entity.UserEntity;

class LoginSuccessListener implements Response.Listener<String> {

	final LoginHandler loginHandler;

	LoginSuccessListener(LoginHandler loginHandler) {
		this.loginHandler = loginHandler;
	}

	@Override
	public void onResponse(String response) {
		handleLoginResponse(response);
	}
	
	public void handleLoginResponse(String response){
		LogUtils.info("onResponse " + response);
		DialogHelper.dismissProgress();
		Gson gson = new Gson();
		ResponseEntity<UserEntity> rspInfo = gson.fromJson(response,new LoginSuccessType(this).getType());
		if (rspInfo != null) {
			if (rspInfo.isStatusSuccess()) {
				UserEntity user = rspInfo.getDataInfo().getSingleData();
				// A success status without user data leaves the login screen open and only shows
				// the message.
				if (user != null) {
					//用户持久化保存
					App.saveUser(user);
					//关闭登录页面并进入首页
					ActivityStack.getInstance().finishActivity(loginHandler.activity);
					loginHandler.activity.openActivity(MainActivity.class,true);
				}
			}
			loginHandler.activity.showToast(rspInfo.getMessage());
		}
		
	}
}
