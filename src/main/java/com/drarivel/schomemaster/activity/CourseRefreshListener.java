/*
 * Forwards pull-to-refresh gestures on the course list to the activity. Pulling down calls
 * loadCourseList with true, and pulling up calls it with false.
 */
package com.drarivel.schomemaster.activity;

import android.widget.ListView;

import com.drarivel.schomemaster.widget.pulltorefresh.PullToRefreshBase;

/**
 * 课程列表下拉、上拉刷新监听
 */
class CourseRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final CourseManageActivity activity;

	CourseRefreshListener(CourseManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadCourseList(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadCourseList(false);
	}
}
