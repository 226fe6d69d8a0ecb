package com.drarivel.schomemaster.activity;

import android.widget.ListView;

import com.drarivel.schomemaster.widget.pulltorefresh.PullToRefreshBase;

/**
 * Pull down reloads teachers; pull up pages nothing and only ends the refresh.
 */
class TechRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.activity.loadTeachers();
    }

    final ReceiveTechActivity activity;

    TechRefreshListener(ReceiveTechActivity activity) {
        this.activity = activity;
    }

    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        refreshView.onRefreshComplete();
    }
}
