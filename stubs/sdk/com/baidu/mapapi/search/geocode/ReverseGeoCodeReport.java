// Part of the Baidu search stand-in: hands a reverse geocode result to the geocoder's listener.
package com.baidu.mapapi.search.geocode;

class ReverseGeoCodeReport implements Runnable {
	final GeoCoder owner;
	private final ReverseGeoCodeResult result;

	ReverseGeoCodeReport(GeoCoder owner, ReverseGeoCodeResult result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public void run() {
		if (owner.listener != null) {
			owner.listener.onGetReverseGeoCodeResult(result);
		}
	}
}
