/*
 * When a search-result row is tapped, submits that POI's coordinates and sets the city to its
 * name. The entries in activity.searchResults are cast to PoiInfo, and position must index the
 * same list the adapter shows.
 */
package com.drarivel.schomemaster.activity;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.search.core.PoiInfo;

/*地图搜索结果列表item点击事件 */
class SearchResultClickListener implements AdapterView.OnItemClickListener{

	final LocationDemo activity;

	SearchResultClickListener(LocationDemo activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.submitLocation(((PoiInfo) activity.searchResults.get(position)).location);
		activity.city=((PoiInfo) activity.searchResults.get(position)).name;
	}

}
