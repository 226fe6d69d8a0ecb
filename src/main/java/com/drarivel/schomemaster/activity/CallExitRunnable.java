/*
 * Last step of a call's teardown, run by the handler after CallDisconnectedRunnable. It saves the
 * call record, starts an 800 ms fade-out of the root layout and finishes the activity.
 */
package com.drarivel.schomemaster.activity;

import android.view.animation.AlphaAnimation;

class CallExitRunnable implements Runnable
{
  final CallDisconnectedRunnable parent;

  CallExitRunnable(CallDisconnectedRunnable paramCallDisconnectedRunnable)
  {
    this.parent = paramCallDisconnectedRunnable;
  }

  @Override
  public void run()
  {
    this.parent.parent.activity.saveCallRecord(1);
    AlphaAnimation localAlphaAnimation = new AlphaAnimation(1.0F, 0.0F);
    localAlphaAnimation.setDuration(800L);
    this.parent.parent.activity.rootLayout.startAnimation(localAlphaAnimation);
    this.parent.parent.activity.finish();
  }
}
