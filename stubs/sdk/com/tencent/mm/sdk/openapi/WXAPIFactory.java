// Stand-in for the WeChat SDK (sign-in, share and pay services, not rebuilt): makes the API handle.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
	/**
	 * Both arguments are ignored in this stub, unlike the WeChat SDK, whose handle keeps the appId
	 * and whether to check the WeChat app's signature.
	 */
	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI();
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI();
	}
}
