/*
 * Posted to the UI thread for the CONNECTED state; it only replaces the call status text with the
 * have_connected_with string.
 */
package com.drarivel.schomemaster.activity;

import com.drarivel.schomemaster.R;

class CallConnectedHintRunnable implements Runnable
{
  final CallStateListener2 parent;

  CallConnectedHintRunnable(CallStateListener2 paramCallStateListener2)
  {
    this.parent = paramCallStateListener2;
  }

  @Override
  public void run()
  {
    this.parent.activity.callStateTextView.setText(R.string.have_connected_with);
  }
}
