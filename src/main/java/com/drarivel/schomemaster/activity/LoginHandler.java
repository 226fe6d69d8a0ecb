/*
 * Runs the Weixin login steps as handler messages. Message 100, posted by WeixinTokenListener,
 * carries the token JSON and triggers the user-info request. Message 101, posted by
 * WeixinUserInfoListener, carries the user-info JSON and sends it to the app server's Weixin
 * login. So the order is always token, then user info, then server login. Any other what value is
 * ignored.
 */
package com.drarivel.schomemaster.activity;

import android.os.Handler;
import android.os.Message;

import com.drarivel.schomemaster.api.ApiRequest;
import com.drarivel.schomemaster.api.ServerApi;
import com.drarivel.schomemaster.chat.DialogHelper;
import com.drarivel.schomemaster.chat.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class LoginHandler extends Handler {

	final LoginActivity activity;

	LoginHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String str = null;
		//100：已拿到access_token与openid，请求微信用户信息
		switch (msg.what) {
		// Missing openid or access_token throws JSONException; the login stops and the progress
		// dialog closes.
		case 100:
			str = (String) msg.obj;
			JSONObject jsonObject = null;
			String get_user_info_url = null;
			String access_token = null;
			String openId = null;
			try {
				jsonObject = new JSONObject(str);
				openId = jsonObject.getString("openid");
				access_token = jsonObject.getString("access_token");
				get_user_info_url = "https://api.weixin.qq.com/sns/userinfo?access_token="
						+ access_token + "&openid=" + openId;
				// The listener keeps this handler so it can reach the activity and post message
				// 101 when the user info arrives.
				WeixinUserInfoListener g_u_i_l = new WeixinUserInfoListener(this);
				ApiRequest.request(get_user_info_url, g_u_i_l, activity);
			} catch (JSONException e) {
				e.printStackTrace();
				DialogHelper.dismissProgress();
			}
			break;
		//成功获取用户信息、微信登陆
		case 101:
			str = (String) msg.obj;
			LogUtils.info(str);
			LoginSuccessListener l_s_l = new LoginSuccessListener(this);
			// The decoded user-info JSON is forwarded unparsed, and LoginSuccessListener handles
			// the server's answer.
			ServerApi.weiXinLogin(str, l_s_l,
					activity);
			break;

		}
	}
}
