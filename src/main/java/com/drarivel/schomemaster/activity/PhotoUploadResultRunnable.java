/*
 * Posted to the UI thread after an avatar upload. It always dismisses the progress dialog first,
 * then shows the success toast when a URL was returned and the failure toast when it is null.
 */
package com.drarivel.schomemaster.activity;

import android.widget.Toast;

import com.drarivel.schomemaster.R;

class PhotoUploadResultRunnable
  implements Runnable
{
  final PhotoUploadRunnable parent;
  private final String url;

  PhotoUploadResultRunnable(PhotoUploadRunnable paramPhotoUploadRunnable, String paramString)
  {
    this.parent = paramPhotoUploadRunnable;
    this.url = paramString;
  }

  @Override
  public void run()
  {
    this.parent.activity.progressDialog.dismiss();
    if (this.url != null)
    {
      Toast.makeText(this.parent.activity, this.parent.activity.getString(R.string.toast_updatephoto_success), 0).show();
      return;
    }
    Toast.makeText(this.parent.activity, this.parent.activity.getString(R.string.toast_updatephoto_fail), 0).show();
  }
}
