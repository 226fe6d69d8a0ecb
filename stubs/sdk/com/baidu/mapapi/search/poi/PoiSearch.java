// Part of the Baidu search stand-in: the place search server is replaced by a search of places.txt. A city search finds
// the places of that city whose name or address holds the keyword, 10 a page; when the city has none but other cities
// do, it answers AMBIGUOUS_KEYWORD with those cities; else RESULT_NOT_FOUND. The result comes on the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
	static final int PAGE_SIZE = 10;
	OnGetPoiSearchResultListener listener;

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	// Releases the search: its listener is dropped.
	public void destroy() {
		listener = null;
	}

	public void searchInCity(PoiCitySearchOption option) {
		PoiResult result = new PoiResult();
		result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		String keyword = option.keyword == null ? "" : option.keyword.trim();
		List<PoiInfo> found = new ArrayList<PoiInfo>();
		List<CityInfo> cities = new ArrayList<CityInfo>();
		List<String> cityNames = new ArrayList<String>();
		for (PoiInfo p : Places.all()) {
			if (keyword.isEmpty() || !p.name.contains(keyword) && !p.address.contains(keyword)) {
				continue;
			}
			if (Places.sameCity(p.city, option.city)) {
				found.add(p);
			} else if (!cityNames.contains(p.city)) {
				cityNames.add(p.city);
				CityInfo c = new CityInfo();
				c.city = p.city;
				cities.add(c);
			}
		}
		int from = option.pageNum * PAGE_SIZE;
		if (from < found.size()) {
			result.error = SearchResult.ERRORNO.NO_ERROR;
			result.allPoi = found.subList(from, Math.min(from + PAGE_SIZE, found.size()));
		} else if (found.isEmpty() && !cities.isEmpty()) {
			result.error = SearchResult.ERRORNO.AMBIGUOUS_KEYWORD;
			result.suggestCities = cities;
		}
		new Handler(Looper.getMainLooper()).post(new PoiResultReport(this, result));
	}
}
