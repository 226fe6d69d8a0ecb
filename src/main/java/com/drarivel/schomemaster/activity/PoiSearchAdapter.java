/*
 * Binds city-search POI results into rows with only name and address. Unlike PoiResultAdapter, no
 * row is highlighted and the activity is never touched. The stored reference is only held.
 */
package com.drarivel.schomemaster.activity;

import android.content.Context;

import com.baidu.mapapi.search.core.PoiInfo;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.widget.ArrayItemAdapter;
import com.drarivel.schomemaster.widget.ViewHolder;

import java.util.List;

class PoiSearchAdapter extends ArrayItemAdapter<PoiInfo> {
	/* 城市搜索结果列表适配器 */
	final LocationDemo activity;

	PoiSearchAdapter(LocationDemo activity, Context context, List<PoiInfo> data, int itemViewRes) {
		super(context, data, itemViewRes);
		this.activity = activity;
	}

	@Override
	public void bindView(ViewHolder holder, PoiInfo item,int postion) {
			holder.setText(R.id.item_title, item.name);
		holder.setText(R.id.item_address, item.address);
	}

}
