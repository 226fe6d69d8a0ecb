/*
 * Volley error callback tied to ChatConversationFragmentbak that only prints a fixed message to
 * standard output.
 */
package com.drarivel.schomemaster.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ChatErrorListener implements Response.ErrorListener
{
  ChatErrorListener(ChatConversationFragmentbak paramChatConversationFragmentbak) {}

  
  public void onErrorResponse(VolleyError paramVolleyError)
  {
    System.out.println("失败");
  }
}
