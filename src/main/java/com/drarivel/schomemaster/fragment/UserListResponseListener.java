/*
 * Volley listener for ChatConversationFragmentbak that parses a user-info reply with Gson into a
 * ResponseEntity of EmUserEntity. It stores each returned user through UserUtils and then redraws
 * the conversation adapter so rows show the stored details.
 */
package com.drarivel.schomemaster.fragment;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.chat.UserUtils;
import com.drarivel.schomemaster.entity.EmUserEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;

import java.util.List;

class UserListResponseListener implements Response.Listener
{
   final ChatConversationFragmentbak fragment;

   UserListResponseListener(ChatConversationFragmentbak paramChatConversationFragmentbak)
   {
     fragment = paramChatConversationFragmentbak;
   }
   
  public void onResponse(Object paramObject)
  {
    // The Volley body arrives as an Object and must be a String, otherwise the cast throws.
    handleResponse((String)paramObject);
  }
  
  public void handleResponse(String paramString)
  {
    Gson localGson = new Gson();
    System.out.println("调用网络数据:");
   ResponseEntity localResponseEntity = (ResponseEntity)localGson.fromJson(paramString, new UserListTypeToken(this).getType());
   
    if ((localResponseEntity != null) && (localResponseEntity.isStatusSuccess()))
    {
      List<EmUserEntity> localList = localResponseEntity.getDataInfo().getListData();
      // Only a non-empty list from a successful reply leads to notifyDataSetChanged; a null parse
      // or a failed status leaves the rows as they were.
      if ((localList != null) && (localList.size() > 0))
      {
        for (int i = 0; i < localList.size(); i++ )
        {
           UserUtils.saveUser((EmUserEntity)localList.get(i));
        }
        fragment.conversationAdapter.notifyDataSetChanged();
      }
    }
  }
}
