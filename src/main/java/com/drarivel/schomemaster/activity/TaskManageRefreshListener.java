package com.drarivel.schomemaster.activity;

import android.widget.ListView;

import com.drarivel.schomemaster.widget.pulltorefresh.PullToRefreshBase;

/**
 * Forwards the two pull-to-refresh callbacks to loadTasks, passing true from a pull down and false from a pull up.
 */
class TaskManageRefreshListener
		implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final TaskManageActivity activity;

	TaskManageRefreshListener(TaskManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadTasks(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadTasks(false);
	}
}
