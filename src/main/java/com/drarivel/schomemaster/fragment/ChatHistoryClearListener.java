/*
 * Clear-button handler for ChatAllHistoryFragment's search box: it empties the query text and then
 * hides the soft keyboard.
 */
package com.drarivel.schomemaster.fragment;

import android.view.View;

class ChatHistoryClearListener implements View.OnClickListener
{
  final ChatAllHistoryFragment fragment;

  ChatHistoryClearListener(ChatAllHistoryFragment paramChatAllHistoryFragment)
  {
    fragment = paramChatAllHistoryFragment;
  }

  public void onClick(View paramView)
  {
    fragment.searchEdit.getText().clear();
    fragment.hideKeyboard();
  }
}
