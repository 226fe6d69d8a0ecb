/*
 * Handles the response that lists evaluation labels. It parses it with Gson into a ResponseEntity
 * of EvaluationLabelEntity. On success with a non-null list, it marks labels loaded, hands the
 * list to setupLabelAdapter and calls showContent. A failure status shows the server message; a
 * null parse or a null list does nothing.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.chat.LogUtils;
import com.drarivel.schomemaster.entity.EvaluationLabelEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;

import java.util.List;

class LabelListResponseListener
  implements Response.Listener<String>
{
  final UserCommentActivity activity;

  LabelListResponseListener(UserCommentActivity paramUserCommentActivity)
  {
    this.activity = paramUserCommentActivity;
  }

  @Override
  public void onResponse(String paramString)
  {
    handleResponse(paramString);
  }

  public void handleResponse(String paramString)
  {
    LogUtils.log(paramString);
    // Unlike the comment listener, this handler has no refresh indicator to stop.
    ResponseEntity localResponseEntity = (ResponseEntity)new Gson().fromJson(paramString, new LabelListTypeToken(this).getType());
    if (localResponseEntity != null)
    {
      if (localResponseEntity.isStatusSuccess())
      {
        List<EvaluationLabelEntity> labelList = localResponseEntity.getDataInfo().getListData();
        if (labelList != null)
        {
          this.activity.labelsLoaded = true;
          this.activity.setupLabelAdapter(labelList);
          this.activity.showContent();
        }
      }
      else
      {
        this.activity.showToast(localResponseEntity.getMessage());
      }
    }
  }
}
