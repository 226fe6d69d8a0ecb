/*
 * UI-thread step after a failed logout: it dismisses the progress dialog, then shows a short toast
 * through the settings fragment's activity.
 */
package com.drarivel.schomemaster.fragment;

import android.app.ProgressDialog;
import android.widget.Toast;

class LogoutFailRunnable implements Runnable
 {
  private final ProgressDialog dialog;
  final LogoutCallBack parent;

  LogoutFailRunnable(LogoutCallBack parent, ProgressDialog dialog)
   {
	this.parent = parent;
    this.dialog = dialog;
   }

  public void run()
  {
    dialog.dismiss();   
    Toast.makeText(parent.fragment.getActivity(), "unbind devicetokens failed", Toast.LENGTH_SHORT).show();
  }
}
