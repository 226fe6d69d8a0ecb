/*
 * Calls the contact model's updateNick with the new nickname. It then posts either the failure
 * runnable or the success runnable to the UI thread, depending on the boolean result.
 */
package com.drarivel.schomemaster.activity;

import com.drarivel.schomemaster.chat.CallSessionHolder;
import com.drarivel.schomemaster.chat.ContactStore;

class NickNameUpdateRunnable
  implements Runnable
{
  final UserProfileActivity activity;
  private final String nick;

  NickNameUpdateRunnable(UserProfileActivity paramUserProfileActivity, String paramString)
  {
    this.activity = paramUserProfileActivity;
    this.nick = paramString;
  }

  @Override
  public void run()
  {
    boolean success = ((ContactStore)CallSessionHolder.getInstance()).getContactModel().updateNick(this.nick);
    // If the activity is finishing, neither runnable is posted, so its dialog and views are not
    // touched.
    if (!this.activity.isFinishing())
    {
      if (!success)
        this.activity.runOnUiThread(new NickNameUpdateFailRunnable(this));
      else
        this.activity.runOnUiThread(new NickNameUpdateSuccessRunnable(this, this.nick));
    }
  }
}
