// Stand-in for the Baidu map's location layer settings (plain state): the display mode.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
	public enum LocationMode {
		/**
		 * Only NORMAL exists here; the Baidu enum also has FOLLOWING and COMPASS.
		 */
		NORMAL
	}
}
