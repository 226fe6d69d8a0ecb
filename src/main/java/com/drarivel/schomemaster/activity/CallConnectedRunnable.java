/*
 * Posted to the UI thread by CallStateListener2 for the CONNECTING state; it only sets the status
 * text to the Are_connected_to_each_other string.
 */
package com.drarivel.schomemaster.activity;

import com.drarivel.schomemaster.R;

class CallConnectedRunnable implements Runnable
{
  final CallStateListener2 parent;

  CallConnectedRunnable(CallStateListener2 paramCallStateListener2)
  {
    this.parent = paramCallStateListener2;
  }

  @Override
  public void run()
  {
    this.parent.activity.callStateTextView.setText(R.string.Are_connected_to_each_other);
  }
}
