/*
 * Delayed search step: it stores the typed keyword on the search screen, reloads the orders, then
 * clears the pending-text-change flag.
 */
package com.drarivel.schomemaster.activity;

class SearchRunnable implements Runnable {
	final SearchActivity.KeywordWatcher owner;
	private final String keyword;
	
	SearchRunnable(SearchActivity.KeywordWatcher parama, String paramString) {
		owner = parama;
		keyword = paramString;
	}
	
	public void run() {
		// The keyword is set first, so loadOrders already sees the new text.
		owner.activity.keyword = keyword;
		owner.activity.loadOrders(true);
		owner.activity.textChangePending = false;
	}
}
