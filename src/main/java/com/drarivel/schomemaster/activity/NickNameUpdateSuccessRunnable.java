/*
 * UI-thread step after a successful nickname update. It dismisses the progress dialog, shows the
 * success toast and puts the new nickname in nicknameView. The nickname is passed in on its own
 * rather than read from the parent.
 */
package com.drarivel.schomemaster.activity;

import android.widget.Toast;

import com.drarivel.schomemaster.R;

class NickNameUpdateSuccessRunnable
  implements Runnable
{
  final NickNameUpdateRunnable parent;
  private final String nick;

  NickNameUpdateSuccessRunnable(NickNameUpdateRunnable paramNickNameUpdateRunnable, String paramString)
  {
    this.parent = paramNickNameUpdateRunnable;
    this.nick = paramString;
  }

  @Override
  public void run()
  {
    this.parent.activity.progressDialog.dismiss();
    Toast.makeText(this.parent.activity, this.parent.activity.getString(R.string.toast_updatenick_success), 0).show();
    this.parent.activity.nicknameView.setText(this.nick);
  }
}
