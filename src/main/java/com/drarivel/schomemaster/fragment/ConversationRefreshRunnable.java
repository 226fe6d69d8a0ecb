/*
 * Rebuilds ChatConversationFragment's conversation list from getSortedConversations and tells the
 * adapter to redraw.
 */
package com.drarivel.schomemaster.fragment;

class ConversationRefreshRunnable implements Runnable
{
  final ChatConversationFragment fragment;

  ConversationRefreshRunnable(ChatConversationFragment paramChatConversationFragment)
  {
    fragment = paramChatConversationFragment;
  }

  public void run()
  {
    // Clearing and refilling keeps the same list object, so anything holding a reference to it
    // sees the new contents.
    fragment.conversations.clear();
    fragment.conversations.addAll(fragment.getSortedConversations());
    // The adapter may not exist yet when this runs, and in that case the redraw is skipped.
    if(fragment.conversationAdapter != null){
    	fragment.conversationAdapter.notifyDataSetChanged();
    }
  }
}
