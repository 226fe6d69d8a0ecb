/*
 * Chat SDK callback that passes the loaded list of EMGroup objects to ChatConversationFragment's
 * showCourseList. onError does nothing, so the course list appears only after a success.
 */
package com.drarivel.schomemaster.fragment;

import com.easemob.EMValueCallBack;
import com.easemob.chat.EMGroup;

import java.util.List;

class GroupLoadCallback implements EMValueCallBack
{
  final ChatConversationFragment fragment;

  GroupLoadCallback(ChatConversationFragment paramChatConversationFragment)
  {
    fragment = paramChatConversationFragment;
  }
  
  public void onError(int paramInt, String paramString) {}
  
  public void onSuccess(Object paramObject)
  {
    onGroupsLoaded((List)paramObject);
  }
  
  public void onGroupsLoaded(List<EMGroup> paramList)
  {
    fragment.showCourseList(paramList);
  }
}
