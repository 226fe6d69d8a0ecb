/*
 * Binds nearby POIs into list rows showing title and address. Row 0 is marked as the current
 * place: it gets a red title with a "[当前]" prefix. Every other row gets a black title. Both
 * branches set the colour, so a reused row view never keeps the red of row 0.
 */
package com.drarivel.schomemaster.activity;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.widget.ArrayItemAdapter;
import com.drarivel.schomemaster.widget.ViewHolder;

import java.util.List;

class PoiResultAdapter extends ArrayItemAdapter<PoiInfo> {
	/* 地图周边POI列表适配器，首项标为当前位置 */
	final LocationDemo activity;

	PoiResultAdapter(LocationDemo activity, Context context, List<PoiInfo> data, int itemViewRes) {
		super(context, data, itemViewRes);
		this.activity = activity;
	}

	@Override
	public void bindView(ViewHolder holder, PoiInfo item,int postion) {
		if (postion==0) {
			TextView titleView = (TextView)holder.getView(R.id.item_title);
			titleView.setTextColor(Color.RED);
			holder.setText(R.id.item_title, "[当前]"+item.name);
			// Binding row 0 writes activity.city, so every redraw of that row sets the city back
			// to the first POI's name.
			activity.city=item.name;
			holder.setText(R.id.item_address, item.address);
		} else {
			TextView titleView = (TextView)holder.getView(R.id.item_title);
			titleView.setTextColor(Color.BLACK);
			holder.setText(R.id.item_title, item.name);
		holder.setText(R.id.item_address, item.address);
			
		}
	}

}
