/*
 * Baidu map geocoder callbacks for LocationDemo. Forward results are only logged and checked.
 * Reverse results copy their POI list into the activity's poiList, refresh the map adapter and
 * scroll the list back to the top.
 */
package com.drarivel.schomemaster.activity;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

class GeoCodeResultListener implements OnGetGeoCoderResultListener {
	final LocationDemo activity;

	GeoCodeResultListener(final LocationDemo activity) {
		this.activity = activity;
	}
		
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		System.out.println("启动检索");
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			return;
		}
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

		System.out.println("启动反检索");
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			return;
		}
		
		// 获得poi列表
		if (result.getPoiList() != null) {
			activity.poiList.clear();
			activity.poiList.addAll(result.getPoiList());
		};
		activity.mapAdapter.notifyDataSetChanged();
		activity.mapListView.setSelection(0);
		
	}
}
