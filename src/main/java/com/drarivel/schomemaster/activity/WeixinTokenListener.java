/*
 * Forwards the Weixin token reply unchanged to the activity's handler as message 100. Parsing and
 * the next request then happen in LoginHandler on the handler's thread.
 */
package com.drarivel.schomemaster.activity;

import android.os.Message;

import com.android.volley.Response;

class WeixinTokenListener implements Response.Listener<String> {
	final LoginActivity activity;

	WeixinTokenListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		postWeixinToken(response);
	}
	
	public void postWeixinToken(String response){
		Message msgToken = Message.obtain();
		msgToken.what = 100;
		msgToken.obj = response;
		activity.handler.sendMessage(msgToken);
	}
}
