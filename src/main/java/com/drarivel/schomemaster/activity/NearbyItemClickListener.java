/*
 * When a nearby POI row is tapped, submits that POI's coordinates and records its name as the
 * city. position indexes poiList, so that list must match the rows the adapter shows.
 */
package com.drarivel.schomemaster.activity;

import android.view.View;
import android.widget.AdapterView;

/*地图搜索结果列表item点击事件 */
class NearbyItemClickListener implements AdapterView.OnItemClickListener{

	final LocationDemo activity;

	NearbyItemClickListener(LocationDemo activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.submitLocation(activity.poiList.get(position).location);
		activity.city=activity.poiList.get(position).name;
	}
	
}
