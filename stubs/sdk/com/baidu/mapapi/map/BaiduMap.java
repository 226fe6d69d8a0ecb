// Stand-in for the Baidu map's state (a renderer is not rebuilt): it keeps the location layer and the status; a new status is reported to the status listener.
package com.baidu.mapapi.map;

import android.view.MotionEvent;

public class BaiduMap {
	boolean myLocationEnabled;
	MyLocationData myLocationData;
	MapStatus mapStatus;
	OnMapStatusChangeListener statusListener;
	OnMapTouchListener touchListener;

	public interface OnMapStatusChangeListener {
		void onMapStatusChangeStart(MapStatus status);

		void onMapStatusChange(MapStatus status);

		void onMapStatusChangeFinish(MapStatus status);
	}

	public interface OnMapTouchListener {
		void onTouch(MotionEvent event);
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public void setMyLocationData(MyLocationData data) {
		myLocationData = data;
	}

	/**
	 * The status is set at once and the listener gets start, change and finish in one call, where
	 * the Baidu map animates over time.
	 */
	public void animateMapStatus(MapStatusUpdate update) {
		mapStatus = update.status;
		if (statusListener != null) {
			statusListener.onMapStatusChangeStart(mapStatus);
			statusListener.onMapStatusChange(mapStatus);
			statusListener.onMapStatusChangeFinish(mapStatus);
		}
	}

	/** Removes the overlays; this stand-in draws none. */
	public void clear() {
	}

	public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
		statusListener = listener;
	}

	public void setOnMapTouchListener(OnMapTouchListener listener) {
		touchListener = listener;
	}
}
