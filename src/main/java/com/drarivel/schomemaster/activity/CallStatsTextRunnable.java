/*
 * Rebuilds the stats text on the UI thread from the call helper's current video figures: size,
 * delay, frame rate, lost packets, and the local and remote bitrates, one per line.
 */
package com.drarivel.schomemaster.activity;

/**
 * 实时显示视频通话参数
 *
 */
class CallStatsTextRunnable implements Runnable
{
  final CallStatsRunnable parent;

  CallStatsTextRunnable(CallStatsRunnable paramCallStatsRunnable)
  {
    this.parent = paramCallStatsRunnable;
  }

  @Override
  public void run()
  {
    // Every getter is read at this tick, so each 1.5 s post shows fresh values; size prints as
    // width x height, e.g. 640x480.
    this.parent.activity.monitorTextView.setText("宽x高：" + this.parent.activity.callHelper.getVideoWidth() + "x" + this.parent.activity.callHelper.getVideoHeight() + "\n" + "延迟：" + this.parent.activity.callHelper.getVideoTimedelay() + "\n" + "帧率：" + this.parent.activity.callHelper.getVideoFramerate() + "\n" + "丢包数：" + this.parent.activity.callHelper.getVideoLostcnt() + "\n" + "本地比特率：" + this.parent.activity.callHelper.getLocalBitrate() + "\n" + "对方比特率：" + this.parent.activity.callHelper.getRemoteBitrate());
  }
}
