/*
 * Chat SDK callback that receives a list of user ids and decides which of them need nicknames
 * fetched before ChatConversationFragment shows its user list. Ids that need a lookup go out in
 * one request through ServerApi.getEmUserInfoList, and ChatUserInfoResponseListener handles the
 * reply. When no id needs a lookup, the list is shown at once.
 */
package com.drarivel.schomemaster.fragment;

import android.text.TextUtils;

import com.easemob.EMValueCallBack;
import com.drarivel.schomemaster.api.ServerApi;
import com.drarivel.schomemaster.base.App;
import com.drarivel.schomemaster.chat.CallSessionHolder;
import com.drarivel.schomemaster.chat.ContactStore;
import com.drarivel.schomemaster.domain.User;

import java.util.List;
import java.util.Map;

class ChatUserNameLoader implements EMValueCallBack
{
  final ChatConversationFragment fragment;

  ChatUserNameLoader(ChatConversationFragment paramChatConversationFragment)
  {
    fragment = paramChatConversationFragment;
  }
  
  public void onError(int paramInt, String paramString)
  {
  }
  
  public void onSuccess(Object object)
  {
    loadNicknames((List<String>)object);
  }
  
  /**
   * An id is queried when it is missing from the local contact map, or when its stored nickname is
   * empty or contains App.getConfig().EaseUserDB. For example, with u1 stored under a real
   * nickname, u2 stored with an empty one and u3 absent, the request carries u2,u3.
   */
  public void loadNicknames(List<String> paramList){
	    Map<String,User> contactMap=((ContactStore)CallSessionHolder.getInstance()).getUserMap();//获取本地联系人列表
	    StringBuilder userIds=new StringBuilder("");
	     for(int i=0;i<paramList.size();i++){
	      String userId=paramList.get(i);
	      if(contactMap!=null&&contactMap.containsKey(userId)){  //如果本地存在这个人
	        String userNic=contactMap.get(userId).getNick();
	        if(TextUtils.isEmpty(userNic)||userNic.indexOf(App.getConfig().EaseUserDB)>=0){
	          // The EaseUserDB text is removed only from the ids sent; the list shown afterwards
	          // still uses the unchanged ids.
	          userIds.append(userId.replace(App.getConfig().EaseUserDB, "")+",");
	        }
	      }else{
	        userIds.append(userId.replace(App.getConfig().EaseUserDB, "")+",");
	      }
	    }
	    if(userIds.length()>0){
	      // Drops the comma that follows the last id.
	      userIds.deleteCharAt(userIds.length()-1);
	      // The list shows after the reply, or after an error with the names known so far.
	      ChatUserInfoResponseListener listener = new ChatUserInfoResponseListener(this,paramList);
	      ServerApi.getEmUserInfoList(userIds.toString(), listener, listener);
	    }else{
	    	fragment.showTechList(paramList);
	    }
	  }
}
