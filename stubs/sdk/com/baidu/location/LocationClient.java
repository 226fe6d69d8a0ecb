// Stand-in for the Baidu location client, a device: there is no positioning here, so it reports a position only when one
// has been handed in through setLocation; each start then reports it once to the listeners, on the main thread.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private static BDLocation given;
	final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	LocationClientOption option;
	boolean started;

	public LocationClient(Context context) {
	}

	/** Hands in the position that the device reports from now on; null reports nothing. */
	public static void setLocation(BDLocation location) {
		given = location;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	/**
	 * Reports only a fix handed in through setLocation, once per start, posted to the main looper;
	 * the Baidu client locates the device itself.
	 */
	public void start() {
		started = true;
		if (given != null) {
			new Handler(Looper.getMainLooper()).post(new LocationReport(this, given));
		}
	}

	public void stop() {
		started = false;
	}
}
