// Stand-in for the WeChat SDK's request base (sign-in, share and pay services, not rebuilt).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
	public String transaction;
	public String openId;
}
