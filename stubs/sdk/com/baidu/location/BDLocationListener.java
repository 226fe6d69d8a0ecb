// Stand-in for the Baidu location client's listener (the location client is a device).
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
