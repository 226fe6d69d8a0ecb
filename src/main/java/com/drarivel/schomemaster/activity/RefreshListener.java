/*
 * Pull-to-refresh handler for the teacher list. Pulling down calls loadTeachers(true) to reload,
 * and pulling up calls loadTeachers(false) to load more.
 */
package com.drarivel.schomemaster.activity;

import android.widget.ListView;

import com.drarivel.schomemaster.widget.pulltorefresh.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final FindTechActivity activity;

	RefreshListener(final FindTechActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// 更新数据
		activity.loadTeachers(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// 加载更多
		activity.loadTeachers(false);
	}
}
