/*
 * Starts the first pull-to-refresh of the organization list once layout has happened. It then
 * unregisters itself, so the refresh runs a single time instead of on every later layout pass.
 */
package com.drarivel.schomemaster.activity;

import android.view.ViewTreeObserver;

class OrganizationLayoutListener implements
		ViewTreeObserver.OnGlobalLayoutListener {

	final NewOrganizationListActivity activity;
	
	OrganizationLayoutListener(NewOrganizationListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onGlobalLayout() {
		
		activity.orgList.setRefreshing();
		// This removes this same listener instance from the list view's observer.
		activity.orgList
				.getViewTreeObserver()
				.removeGlobalOnLayoutListener(this);
		
	}

}
