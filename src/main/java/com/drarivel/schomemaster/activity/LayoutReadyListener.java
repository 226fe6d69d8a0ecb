/*
 * Starts the organization list's refresh once a layout pass completes, then unregisters itself so
 * that later layout passes do not refresh again.
 */
package com.drarivel.schomemaster.activity;

import android.view.ViewTreeObserver;

class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final OrganizationListActivity owner;

	LayoutReadyListener(OrganizationListActivity organizationlistactivity) {
		owner = organizationlistactivity;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onGlobalLayout() {
		owner.listView.setRefreshing();
		owner.listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
