// Stand-in for the WeChat SDK's web page content (a share service, not rebuilt).
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
	public String webpageUrl;
}
