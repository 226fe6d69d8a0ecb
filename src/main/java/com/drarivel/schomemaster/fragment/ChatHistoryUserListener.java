/*
 * Handles the server's user-info reply for ChatAllHistoryFragment. The JSON string is parsed with
 * Gson into a ResponseEntity of EmUserEntity, and each returned user is stored through UserUtils.
 * The history adapter is then told to redraw so its rows pick up the stored details.
 */
package com.drarivel.schomemaster.fragment;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.chat.LogUtils;
import com.drarivel.schomemaster.chat.UserUtils;
import com.drarivel.schomemaster.entity.EmUserEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;

import java.util.List;

class ChatHistoryUserListener implements Response.Listener
{
  final ChatAllHistoryFragment fragment;

  ChatHistoryUserListener(ChatAllHistoryFragment paramFragment)
  {
    fragment = paramFragment;
  }

  public void onResponse(Object paramObject)
  {
    // Volley hands the body over as an Object; it must be a String, or the cast throws
    // ClassCastException.
    handleResponse((String)paramObject);
  }
  
  public void handleResponse(String paramString)
  {
    LogUtils.d(paramString);
    Gson localGson = new Gson();
    ResponseEntity<EmUserEntity> localResponseEntity = (ResponseEntity)localGson.fromJson(
    		paramString, new ChatHistoryUserTypeToken(this).getType());
   
    if ((localResponseEntity != null) && (localResponseEntity.isStatusSuccess()))
    {
    	List<EmUserEntity> localList = localResponseEntity.getDataInfo().getListData();
      // The adapter is refreshed only when at least one user came back; a failed status, a null
      // parse or an empty list changes nothing.
      if ((localList != null) && (localList.size() > 0))
      {
        for (int i = 0; i < localList.size(); i++ )
        {
      	  UserUtils.saveUser((EmUserEntity)localList.get(i));
        }
        fragment.adapter.notifyDataSetChanged();
      }
    }
  }
}
