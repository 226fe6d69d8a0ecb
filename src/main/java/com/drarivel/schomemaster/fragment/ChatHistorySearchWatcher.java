/*
 * Live search for ChatAllHistoryFragment: every text change is pushed into the history adapter's
 * filter, and the clear button is visible only while the query holds text.
 */
package com.drarivel.schomemaster.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ChatHistorySearchWatcher implements TextWatcher
{
  final ChatAllHistoryFragment fragment;

  ChatHistorySearchWatcher(ChatAllHistoryFragment paramChatAllHistoryFragment)
  {
    fragment = paramChatAllHistoryFragment;
  }
  
  public void afterTextChanged(Editable arg1) {}
  
  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
  
  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    fragment.adapter.getFilter().filter(paramCharSequence);
    if (paramCharSequence.length() > 0) {
    	fragment.searchClear.setVisibility(View.VISIBLE);
    } else {
    	// INVISIBLE rather than GONE keeps the button's slot in the layout, so neighbouring views
    	// do not move when it hides.
    	fragment.searchClear.setVisibility(View.INVISIBLE);
    }
  }
}
