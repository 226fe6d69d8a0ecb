/*
 * Chat SDK logout callback for SettingsFragment. Each outcome is posted with runOnUiThread as a
 * runnable that carries the progress dialog, so the dialog and activity work happen on the UI
 * thread.
 */
package com.drarivel.schomemaster.fragment;

import android.app.ProgressDialog;

import com.easemob.EMCallBack;

class LogoutCallBack implements EMCallBack
{
  LogoutCallBack(SettingsFragment paramSettingsFragment, ProgressDialog paramProgressDialog)    
  {
    fragment = paramSettingsFragment;
    dialog = paramProgressDialog;
  }

  
  public void onError(int paramInt, String paramString)
  {
    fragment.getActivity().runOnUiThread(new LogoutFailRunnable(this, dialog));
  }

  public void onProgress(int arg1, String arg2)
  {
  }

  public void onSuccess()
  {
    fragment.getActivity().runOnUiThread(new LogoutSuccessRunnable(this, dialog));
  }
  
  private final ProgressDialog dialog;
  final SettingsFragment fragment;
}
