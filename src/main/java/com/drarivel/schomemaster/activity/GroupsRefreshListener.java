/*
 * Swipe-to-refresh handler for the groups screen. A pull starts the static
 * MessageActivity.syncGroups and does not use the held activity.
 */
package com.drarivel.schomemaster.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class GroupsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final GroupsActivity activity;

	GroupsRefreshListener(final GroupsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		MessageActivity.syncGroups();
	}
}
