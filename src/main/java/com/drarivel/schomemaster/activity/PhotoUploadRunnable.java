/*
 * Uploads the given image bytes as the avatar through the contact model, then posts
 * PhotoUploadResultRunnable with the returned URL to the UI thread; a null URL is what that step
 * reports as failure.
 */
package com.drarivel.schomemaster.activity;

import com.drarivel.schomemaster.chat.CallSessionHolder;
import com.drarivel.schomemaster.chat.ContactStore;

/**
*修改用户信息请求线程 
*/
class PhotoUploadRunnable  implements Runnable  {
  final UserProfileActivity activity;
  private final byte[] bytes;

  PhotoUploadRunnable(UserProfileActivity paramUserProfileActivity, byte[] paramArrayOfByte)
  {
    this.activity = paramUserProfileActivity;
    this.bytes = paramArrayOfByte;
  }

  @Override
  public void run()
  {
    String url = ((ContactStore)CallSessionHolder.getInstance()).getContactModel().uploadAvatar(this.bytes);
    this.activity.runOnUiThread(new PhotoUploadResultRunnable(this, url));
  }
}
