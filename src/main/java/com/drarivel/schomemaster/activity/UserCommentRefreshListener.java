/*
 * Maps the comment list's pull gestures to loadData: pulling down calls loadData(true) and pulling
 * up calls loadData(false). This is the same true/false split as CommentListResponseListener's
 * refresh flag, which replaces the list on true and appends on false.
 */
package com.drarivel.schomemaster.activity;

import android.widget.ListView;

import com.drarivel.schomemaster.widget.pulltorefresh.PullToRefreshBase;

class UserCommentRefreshListener
  implements PullToRefreshBase.OnRefreshListener2<ListView>
{
  final UserCommentActivity activity;

  UserCommentRefreshListener(UserCommentActivity paramUserCommentActivity)
  {
    this.activity = paramUserCommentActivity;
  }

  @Override
  public void onPullDownToRefresh(PullToRefreshBase<ListView> paramPullToRefreshBase)
  {
    this.activity.loadData(true);
  }

  @Override
  public void onPullUpToRefresh(PullToRefreshBase<ListView> paramPullToRefreshBase)
  {
    this.activity.loadData(false);
  }
}
