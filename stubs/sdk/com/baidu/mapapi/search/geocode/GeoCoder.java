// Part of the Baidu search stand-in: the geocoding server is replaced by a search of places.txt. A reverse geocode answers
// the places within 5 km of the point, nearest first (at most 10), or RESULT_NOT_FOUND; the result comes on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class GeoCoder {
	static final double RADIUS = 5000;
	static final int MAX_RESULTS = 10;
	OnGetGeoCoderResultListener listener;

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	// Releases the search: its listener is dropped.
	public void destroy() {
		listener = null;
	}

	public void reverseGeoCode(ReverseGeoCodeOption option) {
		ReverseGeoCodeResult result = new ReverseGeoCodeResult();
		result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		if (option.location != null) {
			List<PoiInfo> near = new ArrayList<PoiInfo>();
			for (PoiInfo p : Places.all()) {
				double d = Places.distance(p.location, option.location);
				if (d <= RADIUS) {
					// Inserted in order of distance.
					int i = 0;
					while (i < near.size() && Places.distance(near.get(i).location, option.location) <= d) {
						i++;
					}
					near.add(i, p);
				}
			}
			if (!near.isEmpty()) {
				result.error = SearchResult.ERRORNO.NO_ERROR;
				result.poiList = near.subList(0, Math.min(MAX_RESULTS, near.size()));
			}
		}
		new Handler(Looper.getMainLooper()).post(new ReverseGeoCodeReport(this, result));
	}
}
