/*
 * Shows a fixed message as a toast on the voice call activity; the text is captured at
 * construction, and duration 0 is Toast.LENGTH_SHORT.
 */
package com.drarivel.schomemaster.activity;

import android.widget.Toast;

class CallFailureRunnable
  implements Runnable
{
  final VoiceCallActivity activity;
  private final String message;

  CallFailureRunnable(VoiceCallActivity paramVoiceCallActivity, String paramString)
  {
    this.activity = paramVoiceCallActivity;
    this.message = paramString;
  }

  @Override
  public void run()
  {
    Toast.makeText(this.activity, this.message, 0).show();
  }
}
