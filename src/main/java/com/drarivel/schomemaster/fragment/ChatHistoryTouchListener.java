/*
 * Touch handler for ChatAllHistoryFragment that hides the soft keyboard on any touch of the
 * watched view.
 */
package com.drarivel.schomemaster.fragment;

import android.view.MotionEvent;
import android.view.View;

class ChatHistoryTouchListener implements View.OnTouchListener
{
  final ChatAllHistoryFragment fragment;

  ChatHistoryTouchListener(ChatAllHistoryFragment paramChatAllHistoryFragment)
  {
    fragment = paramChatAllHistoryFragment;
  }

  
  public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    fragment.hideKeyboard();
    // Returning false leaves the event unconsumed, so the view still scrolls and handles clicks as
    // usual.
    return false;
  }
}
