// Stand-in for the WeChat SDK's API handle (sign-in, share and pay services, not rebuilt): no WeChat app is installed
// here, so registering fails and no request is sent; sign-in, share and pay never report a result, and pay never reports paid.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * A class with fixed answers here, where the WeChat SDK's IWXAPI is an interface that WXAPIFactory
 * implements.
 */
public class IWXAPI {
	IWXAPI() {
	}

	public boolean isWXAppInstalled() {
		return false;
	}

	public boolean registerApp(String appId) {
		return false;
	}

	public boolean sendReq(BaseReq req) {
		return false;
	}
}
