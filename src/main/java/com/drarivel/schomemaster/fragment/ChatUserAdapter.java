/*
 * Binds user-id strings into list rows for ChatConversationFragment. The nickname comes from the
 * UserUtils cache, and a default head is set at once. The real avatar is loaded later by a
 * ChatUserIconRunnable posted to the fragment's handler.
 */
package com.drarivel.schomemaster.fragment;

import android.content.Context;
import android.widget.ImageView;

import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.chat.UserUtils;
import com.drarivel.schomemaster.domain.User;
import com.drarivel.schomemaster.widget.ArrayItemAdapter;
import com.drarivel.schomemaster.widget.ViewHolder;

import java.util.List;

class ChatUserAdapter extends ArrayItemAdapter<String>
{
  final ChatConversationFragment fragment;

  ChatUserAdapter(ChatConversationFragment paramChatConversationFragment, Context paramContext, List paramList, int paramInt)
  {
    super(paramContext, paramList, paramInt);
    fragment = paramChatConversationFragment;
  }
  
  @Override
  public void bindView(ViewHolder paramViewHolder, String paramString, int paramInt)
  {
    User vipUser=UserUtils.getUser(paramString);
    paramViewHolder.setText(R.id.name_tv,vipUser.getNick());
    ((ImageView) paramViewHolder.getView(R.id.icon_head_iv))
    .setImageResource(R.drawable.icon_defualt_head);
    final String iconUrl = vipUser.getAvatar();
    fragment.handler.post(new ChatUserIconRunnable(this,iconUrl,paramViewHolder));
   } 
  
}
