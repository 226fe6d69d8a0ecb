package com.drarivel.schomemaster.activity;

import android.widget.ListView;

import com.drarivel.schomemaster.widget.pulltorefresh.PullToRefreshBase;

/**
 * Forwards the two pull-to-refresh callbacks to loadTasks, passing true from a and false from b.
 */
class TaskManageRefreshListener
		implements PullToRefreshBase.d<ListView> {
	final TaskManageActivity activity;

	TaskManageRefreshListener(TaskManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(PullToRefreshBase<ListView> refreshView) {
		activity.loadTasks(true);
	}

	@Override
	public void b(PullToRefreshBase<ListView> refreshView) {
		activity.loadTasks(false);
	}
}
