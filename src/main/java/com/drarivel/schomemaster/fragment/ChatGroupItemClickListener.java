/*
 * Opens a group chat when a row of ChatConversationFragment's group list is tapped: the tapped
 * EMGroup is read from courseAdapter, and ChatActivity is started with that group's id.
 */
package com.drarivel.schomemaster.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.easemob.chat.EMGroup;
import com.drarivel.schomemaster.chatuidemo.im.ChatActivity;

class ChatGroupItemClickListener implements AdapterView.OnItemClickListener
{
  final ChatConversationFragment fragment;

  ChatGroupItemClickListener(ChatConversationFragment paramChatConversationFragment)
  {
    fragment = paramChatConversationFragment;
  }

  
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
     EMGroup vipGroup = (EMGroup)fragment.courseAdapter.getItem(paramInt);    
	  Intent intent = new Intent(fragment.getActivity(), ChatActivity.class);   
      //传递讨论组id
      intent.putExtra("chatType", 2);    
      intent.putExtra("groupId", vipGroup.getGroupId());
      Log.i("===========", vipGroup.getGroupId()+"+=p:"+paramInt);
      fragment.startActivity(intent);
  }
}
