/*
 * Listener for touch events on the Baidu map. Move and up actions are matched, but no action
 * changes any state.
 */
package com.drarivel.schomemaster.activity;

import android.view.MotionEvent;

import com.baidu.mapapi.map.BaiduMap;

/*地图触摸动作 */
class MapTouchListener implements BaiduMap.OnMapTouchListener{

	final LocationDemo activity;

	MapTouchListener(LocationDemo activity) {
		this.activity = activity;
	}

	@Override
	public void onTouch(MotionEvent event) {
		switch (event.getAction())
		{
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
			break;
		}
	}

}
