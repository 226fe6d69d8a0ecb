/*
 * UI-thread step after a successful logout: it dismisses the progress dialog, finishes the hosting
 * activity and opens LoginActivity.
 */
package com.drarivel.schomemaster.fragment;

import android.app.ProgressDialog;
import android.content.Intent;

import com.drarivel.schomemaster.activity.LoginActivity;
import com.drarivel.schomemaster.activity.MessageActivity;

class LogoutSuccessRunnable implements Runnable
{   
  private final ProgressDialog dialog;
  final LogoutCallBack parent;

  LogoutSuccessRunnable(LogoutCallBack parent, ProgressDialog dialog)
  {
	this.parent = parent;
    this.dialog = dialog;
  }

  public void run()
  {
    dialog.dismiss();
    ((MessageActivity)parent.fragment.getActivity()).finish();
    parent.fragment.startActivity(new Intent(parent.fragment.getActivity(), LoginActivity.class));
  }
}
