/*
 * Re-decodes the Weixin user-info reply and posts it to the activity's handler as message 101. The
 * text is turned back into bytes as ISO-8859-1, Volley's default when a reply names no charset,
 * and then read as UTF-8. This restores multi-byte characters such as Chinese nicknames.
 */
package com.drarivel.schomemaster.activity;

import android.os.Message;

import com.android.volley.Response;

import java.io.UnsupportedEncodingException;

class WeixinUserInfoListener implements Response.Listener<String> {

	final LoginHandler loginHandler;

	WeixinUserInfoListener(LoginHandler loginHandler) {
		this.loginHandler = loginHandler;
	}

	@Override
	public void onResponse(String response) {
		handleWeixinResponse(response);
	}
	
	public void handleWeixinResponse(String response){
		String decode=null;
		try {
			decode = new String(response.getBytes("iso-8859-1"), "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			// Java requires both charsets to exist, so this empty fallback is only a guard.
			// Message 101 would then carry "".
			decode = "";
		}
		
		//获取用户信息成功
		Message msgUserInfo = Message.obtain();
		msgUserInfo.what = 101;
		msgUserInfo.obj = decode;
		loginHandler.activity.handler.sendMessage(msgUserInfo);
	}
}
