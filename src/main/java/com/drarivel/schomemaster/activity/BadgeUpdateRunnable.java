/*
 * Shows the unread badge with the given count when that count is above zero, and hides it
 * otherwise, including for zero or negative counts. It touches views, so it must run on the UI
 * thread.
 */
package com.drarivel.schomemaster.activity;

import android.view.View;

class BadgeUpdateRunnable implements Runnable {
	@Override
	public void run() {
		if (badgeCount > 0) {
			activity.unreadBadge.setBadgeCount(badgeCount);
			activity.unreadBadge.setVisibility(View.VISIBLE);
		} else {
			activity.unreadBadge.setVisibility(View.GONE);

		}
	}

	BadgeUpdateRunnable(MainActivity activity, int badgeCount) {
		this.activity = activity;
		this.badgeCount = badgeCount;
	}

	final MainActivity activity;
	private final int badgeCount;
}
