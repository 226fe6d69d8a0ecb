/*
 * Posted with the outcome of a group sync. It always stops the swipe-refresh spinner. On success
 * it schedules GroupHideRunnable one second later; on failure it shows a failure toast and hides
 * the progress bar.
 */
package com.drarivel.schomemaster.activity;

import android.view.View;
import android.widget.Toast;

import com.drarivel.schomemaster.R;

class GroupRefreshRunnable implements Runnable {
	final GroupsActivity.SyncGroupsListener holder;
	private final boolean success;

	GroupRefreshRunnable(final GroupsActivity.SyncGroupsListener holder, boolean success) {
		this.holder = holder;
		this.success = success;
	}
	
	@Override
	public void run() {
		holder.activity.swipeLayout.setRefreshing(false);
		if (success) {
			holder.activity.handler.postDelayed(new GroupHideRunnable(this), 1000);
		} else {
			// While the activity is finishing, neither the toast nor the progress-bar change
			// happens.
			if (!holder.activity.isFinishing()) {
				String s = holder.activity.getResources().getString(R.string.Failed_to_get_group_chat_information);
				Toast.makeText(holder.activity, s, Toast.LENGTH_LONG).show();
				holder.activity.progressBar.setVisibility(View.GONE);
			}
		}
	}
}
