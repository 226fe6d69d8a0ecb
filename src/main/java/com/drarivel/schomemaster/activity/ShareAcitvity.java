/*
 * Opens a dialog with two share buttons as soon as the activity is created, backed by a WeChat SDK
 * API handle made in onCreate. Each button gets its own listener, which is given this activity.
 * sendText wraps plain text in an SDK text message and sends it through that handle to the scene
 * passed as flag.
 */
package com.drarivel.schomemaster.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.drarivel.schomemaster.R;

public class ShareAcitvity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The handle is created before the dialog appears, because sendText dereferences wxApi.
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		showShareDialog();
	}

	private void showShareDialog() {
		LayoutInflater inflater = LayoutInflater.from(ShareAcitvity.this);
		View v = inflater.inflate(R.layout.dialog_share, null);
		ImageButton shareToWeixinBtn = (ImageButton) v
				.findViewById(R.id.share_to_weixin_btn);
		ImageButton shareToFriendBtn = (ImageButton) v
				.findViewById(R.id.share_to_friend_btn);
		shareToWeixinBtn.setOnClickListener(new ShareOptionZeroClickListener(this));
		shareToFriendBtn.setOnClickListener(new ShareOptionOneClickListener(this));
		Dialog dialog = new Dialog(ShareAcitvity.this);
		dialog.setContentView(v);
		dialog.show();
	}

	IWXAPI wxApi;

	void sendText(String text, int flag) {
		WXTextObject textObj = new WXTextObject();
		textObj.text = text;
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = textObj;
		msg.description = text;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// A time-based transaction id gives each request a different tag, as long as they come
		// from different milliseconds.
		req.transaction = buildTransaction("text");
		req.message = msg;
		// The flag is passed through unchanged as the SDK scene, so the caller's value decides the
		// destination.
		req.scene = flag;
		req.openId = "  ";
		wxApi.sendReq(req);
	}

	/**
	 * The type prefix is joined to the current time in milliseconds: type "text" at 1000 ms gives
	 * "text1000". A null type yields only the digits.
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

}
