/*
 * Orders pairs of a timestamp and an EMConversation for ChatConversationFragment so that the pair
 * with the largest first value comes first.
 */
package com.drarivel.schomemaster.fragment;

import android.util.Pair;

import com.easemob.chat.EMConversation;

import java.util.Comparator;

class ConversationListComparator implements Comparator
{
  ConversationListComparator(ChatConversationFragment paramChatConversationFragment) {}

  
  public int compare(Object object1, Object object2){
	
	  return compareConversations((Pair<Long, EMConversation>)object1,
    		(Pair<Long, EMConversation>)object2);
      
  }
  
  // Newest first
  public int compareConversations(Pair<Long, EMConversation> paramPair1, Pair<Long, EMConversation> paramPair2)
  {
    // Equal stamps, whether the same Long object or equal values, give 0; otherwise, with stamps
    // 200 and 100, the 200 pair as first argument gets -1 and sorts ahead.
    return (paramPair1.first == paramPair2.first || (paramPair1.first != null && paramPair1.first.equals(paramPair2.first)))
        ? 0 : paramPair2.first > paramPair1.first ? 1 : -1;
  }
}
