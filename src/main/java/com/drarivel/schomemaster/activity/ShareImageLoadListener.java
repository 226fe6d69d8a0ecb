/*
 * Builds a thumbnail once the share image has loaded and sends the prepared message through the
 * activity's wxApi. The message and its target scene are fixed when the listener is created.
 * Start, failure and cancel only print a line, so no share request is sent unless loading
 * completes.
 */
package com.drarivel.schomemaster.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.drarivel.schomemaster.chat.BitmapUtil;

class ShareImageLoadListener
		implements ImageLoadingListener {
	private final WXMediaMessage message;
	private final boolean toTimeline;
	final TechDetailActivity activity;

	ShareImageLoadListener(TechDetailActivity activity,
			WXMediaMessage message,
			boolean toTimeline) {
		this.activity = activity;
		this.message = message;
		this.toTimeline = toTimeline;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		System.out.println("onLoadingStarted");
	}

	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
		System.out.println("onLoadingFailed");
	}

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		System.out.println("onLoadingComplete");
		// The loaded bitmap is scaled with argument 100, and the result becomes the message
		// thumbnail bytes before the request is built.
		Bitmap thumbBitmap = BitmapUtil.scaleBitmap(loadedImage, 100);
		this.message.thumbData = BitmapUtil.toByteArray(thumbBitmap, true);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds, as text, serves as the transaction id, so requests
		// sent at different moments get different ids.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = this.message;
		// toTimeline selects scene 1; otherwise the scene is 0.
		req.scene = (this.toTimeline ? 1 : 0);
		this.activity.wxApi.sendReq(req);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		System.out.println("onLoadingCancelled");
	}
}
