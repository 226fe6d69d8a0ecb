/*
 * Handles one page of the user's comments from a Volley request. It parses the JSON with Gson into
 * a ResponseEntity of EvaluationEntity, advances the paging counters, and then replaces the list
 * when refreshing or appends to it otherwise. The pull-to-refresh indicator is stopped at the end
 * in every case except a successful refresh with a non-null list.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.chat.LogUtils;
import com.drarivel.schomemaster.entity.EvaluationEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;

import java.util.List;

class CommentListResponseListener
  implements Response.Listener<String>
{
  final UserCommentActivity activity;
  /**
   * True for a reload that replaces evaluations and calls showContent; false for a load that
   * appends the next page.
   */
  private final boolean refresh;

  CommentListResponseListener(UserCommentActivity paramUserCommentActivity, boolean paramBoolean)
  {
    this.activity = paramUserCommentActivity;
    this.refresh = paramBoolean;
  }

  @Override
  public void onResponse(String paramString)
  {
    handleResponse(paramString);
  }

  public void handleResponse(String paramString)
  {
    LogUtils.log(paramString);
    // The TypeToken subclass keeps the generic ResponseEntity<EvaluationEntity> type for Gson; a
    // null parse result skips straight to stopping the refresh.
    ResponseEntity localResponseEntity = (ResponseEntity)new Gson().fromJson(paramString, new CommentListTypeToken(this).getType());
    boolean needStopRefresh = true;
    if (localResponseEntity != null)
    {
      if (localResponseEntity.isStatusSuccess())
      {
        List<EvaluationEntity> listData = localResponseEntity.getDataInfo().getListData();
        if (listData != null)
        {
          this.activity.maxPage = localResponseEntity.getDataInfo().getPageInfo().getTotalPage();
          // The page counter moves only when listData is non-null, e.g. from 1 to 2 after the
          // first page; an empty list still counts as a page.
          this.activity.currentPage = (1 + this.activity.currentPage);
          this.activity.commentsLoaded = true;
          if (this.refresh) {
            this.activity.evaluations = listData;
            this.activity.showContent();
            needStopRefresh = false;
            // No comments at all: the empty text stands in for the list
            if (listData.isEmpty())
            {
              this.activity.listView.setEmptyView(this.activity.emptyView);
              this.activity.showToastRes(R.string.no_more_data);
            }
          } else {
            this.activity.evaluations.addAll(listData);
            this.activity.adapter.notifyDataSetChanged();
          }
        }
      }
      else
      {
        this.activity.showToast(localResponseEntity.getMessage());
      }

    }

    if (needStopRefresh)
      this.activity.listView.onRefreshComplete();
  }
}
