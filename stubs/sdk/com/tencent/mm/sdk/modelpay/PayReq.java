// Stand-in for the WeChat SDK's pay request (a billing service, not rebuilt): the server's signed prepay values. Sending
// it answers false and nothing ever reports paid.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
	public String appId;
	public String partnerId;
	public String prepayId;
	public String nonceStr;
	public String timeStamp;
	public String packageValue;
	public String sign;
	public String extData;
}
