/*
 * Opens a one-to-one chat when a row of ChatConversationFragment's user list is tapped: the row's
 * user id is resolved to a cached User, and ChatActivity is started with that user's username.
 */
package com.drarivel.schomemaster.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.drarivel.schomemaster.chat.UserUtils;
import com.drarivel.schomemaster.chatuidemo.im.ChatActivity;
import com.drarivel.schomemaster.domain.User;

class ChatUserItemClickListener implements AdapterView.OnItemClickListener
{
  final ChatConversationFragment fragment;

  ChatUserItemClickListener(ChatConversationFragment paramChatConversationFragment)
  {
    fragment = paramChatConversationFragment;
  }
  
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
 
	User vipUser=UserUtils.getUser((String)fragment.techAdapter.getItem(paramInt));
	  Intent localIntent = new Intent(fragment.getActivity(), ChatActivity.class);
    // The extra is the username stored in the cached User, not the raw id string held by
    // techAdapter.
    localIntent.putExtra("userId", vipUser.getUsername());
    Log.i("===========", vipUser.getUsername()+"+=p:"+paramInt);
    fragment.startActivity(localIntent);
  }
}
