/*
 * Handles one page of system messages for SystemMessageFragment, parsed with Gson into a
 * ResponseEntity of MessageEntity. On success, the page's items are appended to messageList and
 * the total page count is recorded. The empty view and adapter are then updated, and the
 * KEY_NO_VIEW_COUNT preference is reset to 0.
 */
package com.drarivel.schomemaster.fragment;

import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.chat.LogUtils;
import com.drarivel.schomemaster.chat.PrefsUtils;
import com.drarivel.schomemaster.entity.ResponseEntity;

class SystemMessageResponseListener implements Response.Listener
{
  final SystemMessageFragment fragment;

  SystemMessageResponseListener(SystemMessageFragment paramSystemMessageFragment)
  {
    fragment = paramSystemMessageFragment;
  }

  
  public void onResponse(Object paramObject)
  {
    handleResponse((String)paramObject);
  }
  
  public void handleResponse(String paramString)
  {
    LogUtils.log(paramString);
    // Hidden before parsing, so the loading indicator goes away on both outcomes.
    fragment.loadingView.setVisibility(View.GONE);
    Gson localGson = new Gson();
    ResponseEntity localResponseEntity = (ResponseEntity)localGson.fromJson(
    		paramString, new MessageListTypeToken(this).getType());
    if (localResponseEntity.isStatusSuccess()) {
    	fragment.responseEntity = localResponseEntity;
    	fragment.totalPage = fragment.responseEntity.getDataInfo().getPageInfo().getTotalPage();
      if (localResponseEntity.getDataInfo().getListData() != null) {
        // Appending instead of replacing lets pages pile up in messageList, and the adapter then
        // receives the whole accumulated list.
        fragment.messageList.addAll(localResponseEntity.getDataInfo().getListData());
      }
      if ((fragment.messageList == null) || (fragment.messageList.size() == 0)) {
    	  fragment.emptyView.setVisibility(View.VISIBLE);
      } else {
        fragment.emptyView.setVisibility(View.GONE);
      }
      fragment.adapter.refreshItems(fragment.messageList);
      fragment.refreshListView.onRefreshComplete();
      PrefsUtils.put(fragment.getActivity(),"KEY_NO_VIEW_COUNT",0);
    } else {
      fragment.showToast(localResponseEntity.getMessage());
      // On failure, the server's message is toasted and the pull-to-refresh indicator is stopped,
      // just as on success.
      fragment.refreshListView.onRefreshComplete();
    }
  }
}
