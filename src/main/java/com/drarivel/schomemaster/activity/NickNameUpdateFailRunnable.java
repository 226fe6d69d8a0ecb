/*
 * UI-thread step after a failed nickname update; it shows the failure toast and dismisses the
 * profile activity's progress dialog.
 */
package com.drarivel.schomemaster.activity;

import android.widget.Toast;

import com.drarivel.schomemaster.R;

class NickNameUpdateFailRunnable
  implements Runnable
{
  final NickNameUpdateRunnable parent;

  NickNameUpdateFailRunnable(NickNameUpdateRunnable paramNickNameUpdateRunnable)
  {
    this.parent = paramNickNameUpdateRunnable;
  }

  @Override
  public void run()
  {
    Toast.makeText(this.parent.activity, this.parent.activity.getString(R.string.toast_updatenick_fail), 0).show();
    this.parent.activity.progressDialog.dismiss();
  }
}
