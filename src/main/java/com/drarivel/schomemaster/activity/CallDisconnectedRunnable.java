/*
 * Handles the end of a call on the UI thread. It freezes the timer and keeps its text as the call
 * duration, maps the SDK's error code to a callingState and a status message, then schedules
 * CallExitRunnable to save the record and close the screen. The five known error codes are checked
 * first. Only when none of them matches does it read the activity's isAnswered, endCallByMe,
 * isInComingCall and callingState flags to tell a normal end from a refusal, a missed call or a
 * cancellation.
 */
package com.drarivel.schomemaster.activity;

import com.easemob.chat.EMCallStateChangeListener;
import com.drarivel.schomemaster.R;

class CallDisconnectedRunnable
  implements Runnable
{
  final CallStateListener2 parent;
  /**
   * Error code delivered with the DISCONNNECTED state; any value other than the five compared
   * below falls through to the flag-based branch.
   */
  private final EMCallStateChangeListener.CallError error;

  CallDisconnectedRunnable(CallStateListener2 paramCallStateListener2, EMCallStateChangeListener.CallError paramCallError)
  {
    this.parent = paramCallStateListener2;
    this.error = paramCallError;
  }

  /**
   * Posts CallExitRunnable on the activity's handler 200 ms later, so the final status text stays
   * visible briefly before the record is saved and the activity finishes.
   */
  private void scheduleDismiss()
  {
    this.parent.activity.handler.postDelayed(new CallExitRunnable(this), 200L);
  }

  @Override
  public void run()
  {
    // Stop first so callDurationText captures the final displayed time.
    this.parent.activity.chronometer.stop();
    this.parent.activity.callDurationText = this.parent.activity.chronometer.getText().toString();
    // All messages are resolved before the branch; each branch below shows at most one of them.
    String refused = this.parent.activity.getResources().getString(R.string.The_other_party_refused_to_accept);
    String connFailed = this.parent.activity.getResources().getString(R.string.Connection_failure);
    String offline = this.parent.activity.getResources().getString(R.string.The_other_party_is_not_online);
    String busy = this.parent.activity.getResources().getString(R.string.The_other_is_on_the_phone_please);
    String noResponse = this.parent.activity.getResources().getString(R.string.The_other_party_did_not_answer);
    String hangup = this.parent.activity.getResources().getString(R.string.hang_up);
    String otherHangup = this.parent.activity.getResources().getString(R.string.The_other_is_hang_up);
    String unanswered = this.parent.activity.getResources().getString(R.string.did_not_answer);
    String cancelled = this.parent.activity.getResources().getString(R.string.Has_been_cancelled);
    if (this.error == EMCallStateChangeListener.CallError.REJECTED)
    {
      this.parent.activity.callingState = CallActivity.CallingState.BEREFUESD;
      this.parent.activity.callStateTextView.setText(refused);
    }
    //网络连接失败
    else if (this.error == EMCallStateChangeListener.CallError.ERROR_TRANSPORT)
    {
      // A transport failure only changes the text; callingState keeps whatever value it already
      // had, for example NORMAL after CallAcceptedRunnable ran.
      this.parent.activity.callStateTextView.setText(connFailed);
    }
    //对方不在线
    else if (this.error == EMCallStateChangeListener.CallError.ERROR_INAVAILABLE)
    {
      this.parent.activity.callingState = CallActivity.CallingState.OFFLINE;
      this.parent.activity.callStateTextView.setText(offline);
    }
    //对方忙
    else if (this.error == EMCallStateChangeListener.CallError.ERROR_BUSY) {
      this.parent.activity.callingState = CallActivity.CallingState.BUSY;
      this.parent.activity.callStateTextView.setText(busy);
    }
    //对方未应答
    else if (this.error == EMCallStateChangeListener.CallError.ERROR_NORESPONSE) {
      this.parent.activity.callingState = CallActivity.CallingState.NORESPONSE;
      this.parent.activity.callStateTextView.setText(noResponse);
    }
    else
    {
        // No specific error: an answered call ends normally, with text only if the other side hung
        // up. A refused incoming call stays refused, an unanswered one is marked unanswered. An
        // outgoing call that never reached NORMAL counts as cancelled.
        if (this.parent.activity.isAnswered) {
          this.parent.activity.callingState = CallActivity.CallingState.NORMAL;
          if (!this.parent.activity.endCallByMe)
            this.parent.activity.callStateTextView.setText(otherHangup);
        } else if (this.parent.activity.callingState == CallActivity.CallingState.REFUESD) {
          // A callingState of REFUESD is left unchanged and only gets the Refused text.
          this.parent.activity.callStateTextView.setText(R.string.Refused);
        } else if (this.parent.activity.isInComingCall) {
          this.parent.activity.callingState = CallActivity.CallingState.UNANSWERED;
          this.parent.activity.callStateTextView.setText(unanswered);
        } else {
          // Example: an outgoing call hung up while still ringing is not NORMAL, so it becomes
          // CANCED with the cancelled text. One that reached NORMAL but has isAnswered false keeps
          // NORMAL and shows hang_up.
          if (this.parent.activity.callingState != CallActivity.CallingState.NORMAL) {
            this.parent.activity.callingState = CallActivity.CallingState.CANCED;
            this.parent.activity.callStateTextView.setText(cancelled);
          } else {
            this.parent.activity.callStateTextView.setText(hangup);
          }
        }
     }
      //停顿0.2秒后关闭通话界面
      scheduleDismiss();
  }
}
