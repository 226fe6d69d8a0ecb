/*
 * Binds EMGroup items into list rows for ChatConversationFragment through ArrayItemAdapter. Every
 * row gets the same group icon and a name looked up by group id in the chat SDK's group manager.
 */
package com.drarivel.schomemaster.fragment;

import android.content.Context;
import android.widget.ImageView;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.widget.ArrayItemAdapter;
import com.drarivel.schomemaster.widget.ViewHolder;

import java.util.List;

class ChatGroupAdapter extends ArrayItemAdapter<EMGroup>
{
  final ChatConversationFragment fragment;

  ChatGroupAdapter(ChatConversationFragment paramChatConversationFragment, Context paramContext, List paramList, int paramInt)
  {
    super(paramContext, paramList, paramInt);
    fragment = paramChatConversationFragment;
  }
  
  /**
   * Runs for each bound row, so the fresh manager lookup shows the group's current cached name
   * rather than the name stored in the listed item.
   */
  @Override
  public void bindView(ViewHolder paramViewHolder, EMGroup emgroup, int paramInt)
  {
    // A group that is not in the manager's cache keeps the name it was listed with.
    EMGroup group = EMGroupManager.getInstance().getGroup(emgroup.getGroupId());
    ((ImageView) paramViewHolder.getView(R.id.icon_head_iv))
    .setImageResource(R.drawable.group_icon);
    paramViewHolder.setText(R.id.name_tv, (group != null ? group : emgroup).getGroupName());
  }
}
