/*
 * Runs after the delay that GroupRefreshRunnable sets: it asks GroupsActivity to refresh its
 * groups, then hides the progress bar.
 */
package com.drarivel.schomemaster.activity;

import android.view.View;

class GroupHideRunnable implements Runnable {
	final GroupRefreshRunnable parent;

	GroupHideRunnable(final GroupRefreshRunnable parent) {
		this.parent = parent;
	}
	
	@Override
	public void run() {
		parent.holder.activity.refreshGroups();
		parent.holder.activity.progressBar.setVisibility(View.GONE);
	}
}
