/*
 * Handles the server reply to a system-message delete for SystemMessageFragment. The JSON is
 * parsed into a ResponseEntity of String, and the server's message is shown as a toast on both
 * outcomes.
 */
package com.drarivel.schomemaster.fragment;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.chat.LogUtils;
import com.drarivel.schomemaster.entity.ResponseEntity;

class SystemMessageDeleteListener implements Response.Listener
{
  final SystemMessageFragment fragment;

  SystemMessageDeleteListener(SystemMessageFragment paramSystemMessageFragment)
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
    Gson localGson = new Gson();
    ResponseEntity localResponseEntity = (ResponseEntity)localGson.fromJson(
    		paramString, new StringResultTypeToken(this).getType());
    if (localResponseEntity.isStatusSuccess())
    {
    	fragment.showToast(localResponseEntity.getMessage());
    	// On success, the adapter's rows are cleared before refresh(true) asks for the list again.
    	fragment.adapter.clearItems();
      fragment.refresh(true);
    }
    else
    {
      fragment.showToast(localResponseEntity.getMessage());
    }
  }
}
