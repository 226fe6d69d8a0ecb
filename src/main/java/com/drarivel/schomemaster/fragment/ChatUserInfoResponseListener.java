/*
 * Volley success and error listener for the user-info lookup started by ChatUserNameLoader. The
 * success path parses the reply with Gson and stores each EmUserEntity through UserUtils. Both
 * paths then call showTechList with the full id list the loader was given.
 */
package com.drarivel.schomemaster.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.drarivel.schomemaster.chat.LogUtils;
import com.drarivel.schomemaster.chat.UserUtils;
import com.drarivel.schomemaster.entity.EmUserEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;

import java.util.List;

/**
 * Caches the fetched user info, then always shows the original id list, after an error too.
 */
class ChatUserInfoResponseListener implements Response.Listener, Response.ErrorListener
{
   /**
    * Holds every id from the SDK result, including ids that already had a usable nickname and were
    * not sent to the server.
    */
   private final List userIds;
   final  ChatUserNameLoader loader;
  
  ChatUserInfoResponseListener(ChatUserNameLoader loader, List userIds)
  {
	  this.loader = loader;
	  this.userIds = userIds;
  }

  
  public void onResponse(Object paramObject)
  {
    handleResponse((String)paramObject);
  }
  
  public void handleResponse(String loginResult)
  {
    LogUtils.d(loginResult);
    Gson localGson = new Gson();
    ResponseEntity localResponseEntity = (ResponseEntity)localGson.fromJson(
    		loginResult, new ChatUserInfoTypeToken(this).getType());
    if ((localResponseEntity != null) && (localResponseEntity.isStatusSuccess()))
    {
      List localList = localResponseEntity.getDataInfo().getListData();
      if ((localList != null) && (localList.size() > 0))
      {
        for (int i = 0; i < localList.size(); i++ ) {
          UserUtils.saveUser((EmUserEntity)localList.get(i));
        }
      }
    }
    // Runs after the caching loop, so rows built by showTechList can read the names just saved; a
    // failed status or an empty list still reaches this call.
    loader.fragment.showTechList(userIds);    
  }

  public void onErrorResponse(VolleyError error)
  {
    loader.fragment.showTechList(userIds);
  }
}
