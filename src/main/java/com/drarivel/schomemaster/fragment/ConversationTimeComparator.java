/*
 * Orders pairs of a timestamp and an EMConversation for ChatAllHistoryFragment, largest first
 * value first, after casting the raw Objects to those pairs.
 */
package com.drarivel.schomemaster.fragment;

import android.util.Pair;

import com.easemob.chat.EMConversation;

import java.util.Comparator;

class ConversationTimeComparator implements Comparator
{
  ConversationTimeComparator(ChatAllHistoryFragment paramChatAllHistoryFragment) {}
  
  public int compare(Object object1, Object object2)
  {
    
    return compareConversations((Pair<Long,EMConversation>)object1,
    (     Pair<Long,EMConversation>)object2);
  }
  
  // Newest first
  public int compareConversations(Pair<Long, EMConversation> paramPair1, Pair<Long, EMConversation> paramPair2)
  {
    // Same-object or equal stamps return 0; with stamps 300 and 50 and the 300 pair as first
    // argument, the result is -1, which puts that pair ahead.
    return (paramPair1.first == paramPair2.first || (paramPair1.first != null && paramPair1.first.equals(paramPair2.first)))
        ? 0 : paramPair2.first > paramPair1.first ? 1 : -1;
  }
  
}
