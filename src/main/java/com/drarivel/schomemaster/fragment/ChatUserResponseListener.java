/*
 * Volley listener that parses a user-info reply with Gson into a ResponseEntity of EmUserEntity
 * and stores each returned user through UserUtils. It then refreshes ChatConversationFragment's
 * techAdapter so the user rows redraw with the stored nicknames and avatars.
 */
package com.drarivel.schomemaster.fragment;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.chat.UserUtils;
import com.drarivel.schomemaster.entity.EmUserEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;

import java.util.List;

class ChatUserResponseListener implements Response.Listener
{
  final ChatConversationFragment fragment;

  ChatUserResponseListener(ChatConversationFragment paramChatConversationFragment)
  {
    fragment = paramChatConversationFragment;
  }

  
  public void onResponse(Object paramObject)
  {
    handleResponse((String)paramObject);
  }
  
  public void handleResponse(String loginResult)
  {
    Gson localGson = new Gson();
    System.out.println("调用网络数据:");
    ResponseEntity localResponseEntity = (ResponseEntity)localGson.fromJson(loginResult, new ChatUserTypeToken(this).getType());
    if ((localResponseEntity != null) && (localResponseEntity.isStatusSuccess()))
    {
      List localList = localResponseEntity.getDataInfo().getListData();
      // A null parse, a failed status or an empty list leaves the adapter untouched; only a
      // non-empty list triggers notifyDataSetChanged.
      if ((localList != null) && (localList.size() > 0))
      {
        for (int i = 0; i < localList.size(); i++ )
        {
          UserUtils.saveUser((EmUserEntity)localList.get(i));
        }
        fragment.techAdapter.notifyDataSetChanged();
      }
    }
  }
}
