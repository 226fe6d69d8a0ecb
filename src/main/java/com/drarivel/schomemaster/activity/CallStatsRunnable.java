/*
 * Loop for a worker thread. While the activity's monitor flag stays true, it posts a
 * CallStatsTextRunnable to the UI thread every 1.5 s. Clearing the flag ends the loop after the
 * current sleep, and an interrupt only cuts that sleep short.
 */
package com.drarivel.schomemaster.activity;

class CallStatsRunnable
  implements Runnable
{
  final VideoCallActivity activity;

  CallStatsRunnable(VideoCallActivity paramVideoCallActivity)
  {
    this.activity = paramVideoCallActivity;
  }

  @Override
  public void run()
  {
    while (this.activity.monitor)
    {
      this.activity.runOnUiThread(new CallStatsTextRunnable(this));
      try
      {
        Thread.sleep(1500L);
      }
      catch (InterruptedException localInterruptedException)
      {
      }
    }
  }
}
