/*
 * Records each WeChat request in sent, in order, then passes it to IWXAPI's own sendReq and
 * returns that result.
 */
package com.tencent.mm.sdk.openapi;

import java.util.ArrayList;
import java.util.List;

import com.tencent.mm.sdk.modelbase.BaseReq;

/** The WeChat API handle that a test hands a screen: it keeps the requests sent through it */
public class SentRequests extends IWXAPI {
	public final List<BaseReq> sent = new ArrayList<BaseReq>();

	@Override
	public boolean sendReq(BaseReq req) {
		sent.add(req);
		return super.sendReq(req);
	}
}
