// Part of the Baidu location client stand-in (a device): hands a given position to the listeners of a started client.
package com.baidu.location;

class LocationReport implements Runnable {
	final LocationClient client;
	private final BDLocation location;

	LocationReport(LocationClient client, BDLocation location) {
		this.client = client;
		this.location = location;
	}

	@Override
	public void run() {
		if (!client.started) {
			return;
		}
		for (BDLocationListener listener : client.listeners) {
			listener.onReceiveLocation(location);
		}
	}
}
