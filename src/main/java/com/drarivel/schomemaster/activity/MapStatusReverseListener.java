/*
 * Reverse-geocodes the map centre (status.target) each time a pan or zoom finishes, using the
 * activity's geocoder. Start and in-progress changes are ignored, so one gesture gives only one
 * lookup.
 */
package com.drarivel.schomemaster.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

/*地图的状态发生变化 */
class MapStatusReverseListener implements BaiduMap.OnMapStatusChangeListener {
	final LocationDemo activity;

	MapStatusReverseListener(LocationDemo activity) {
		this.activity = activity;
	}

	@Override
	public void onMapStatusChange(MapStatus status) {}

	@Override
	public void onMapStatusChangeFinish(MapStatus status) {
		// 反地理编码
		activity.geoCoder.reverseGeoCode((new ReverseGeoCodeOption())
				.location(status.target));
	}

	@Override
	public void onMapStatusChangeStart(MapStatus status) {}
}
