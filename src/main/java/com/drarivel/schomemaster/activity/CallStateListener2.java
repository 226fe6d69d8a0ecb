/*
 * Receives call state changes from the chat SDK for the video call screen and hands each one to a
 * runnable run on the UI thread, because those runnables change views. CONNECTING, CONNECTED,
 * ACCEPTED and DISCONNNECTED each map to one runnable; any other state is ignored.
 */
package com.drarivel.schomemaster.activity;

import com.easemob.chat.EMCallStateChangeListener;

class CallStateListener2
  implements EMCallStateChangeListener
{
  final VideoCallActivity activity;

  CallStateListener2(VideoCallActivity paramVideoCallActivity)
  {
    this.activity = paramVideoCallActivity;
  }

  @Override
  public void onCallStateChanged(EMCallStateChangeListener.CallState paramCallState, EMCallStateChangeListener.CallError paramCallError)
  {
    switch (paramCallState)
    {
    case CONNECTING:
      this.activity.runOnUiThread(new CallConnectedRunnable(this));
      break;
    case CONNECTED:
      this.activity.runOnUiThread(new CallConnectedHintRunnable(this));
      break;
    case ACCEPTED:                           //已建立连接立即显示计时
      this.activity.runOnUiThread(new CallAcceptedRunnable(this));
      break;
    case DISCONNNECTED:                      //断开连接
      // Only the disconnect runnable receives the error code; the other states ignore it.
      this.activity.runOnUiThread(new CallDisconnectedRunnable(this, paramCallError));
    default:
    }
  }
}
