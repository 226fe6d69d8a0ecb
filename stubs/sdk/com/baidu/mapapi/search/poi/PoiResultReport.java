// Part of the Baidu search stand-in: hands a place search result to the search's listener.
package com.baidu.mapapi.search.poi;

class PoiResultReport implements Runnable {
	final PoiSearch owner;
	private final PoiResult result;

	PoiResultReport(PoiSearch owner, PoiResult result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public void run() {
		if (owner.listener != null) {
			owner.listener.onGetPoiResult(result);
		}
	}
}
