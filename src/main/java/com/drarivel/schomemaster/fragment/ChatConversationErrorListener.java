/*
 * Volley error callback tied to ChatConversationFragment that only prints a fixed message to
 * standard output.
 */
package com.drarivel.schomemaster.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ChatConversationErrorListener implements Response.ErrorListener
{
  ChatConversationErrorListener(ChatConversationFragment paramChatConversationFragment) {}

  
  public void onErrorResponse(VolleyError paramVolleyError)
  {
    System.out.println("失败");
  }
}
