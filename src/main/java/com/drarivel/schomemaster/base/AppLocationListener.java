/*
 * Receives position fixes from the client that App.startTasks starts and stops that client after
 * the first usable fix. It then stores latitude, longitude and city in the preferences and posts a
 * LocationEvent so screens can reload.
 */
package com.drarivel.schomemaster.base;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.drarivel.schomemaster.chat.PrefsUtils;
import com.drarivel.schomemaster.event.LocationEvent;

import de.greenrobot.event.EventBus;

/**
 * Saves the first position fix and its city, then tells the screens.
 */
class AppLocationListener implements BDLocationListener {

	final App owner;
	final LocationClient client;

	AppLocationListener(App owner, LocationClient client) {
		this.owner = owner;
		this.client = client;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location == null) {
			return;
		}
		// Once the client is stopped, later fixes never arrive, while a null fix leaves it
		// running.
		client.stop();
		// Stored as floats, which keep about seven significant digits.
		PrefsUtils.putFloat(owner, "PREF_KEY_LAT", (float) location.getLatitude());
		PrefsUtils.putFloat(owner, "PREF_KEY_LNG", (float) location.getLongitude());
		// A fix without a city leaves the previously saved city in place.
		if (location.getCity() != null) {
			PrefsUtils.putString(owner, "PREF_KEY_LOCATED_CITY", location.getCity());
		}
		EventBus.getDefault().post(new LocationEvent());
	}
}
