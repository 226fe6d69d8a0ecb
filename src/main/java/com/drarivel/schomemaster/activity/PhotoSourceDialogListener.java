/*
 * Handles the choice in the photo source dialog. The dialog is dismissed first. Item 0 only shows
 * an unsupported toast, and item 1 opens the system picker for images in external media storage.
 * Any other index does nothing.
 */
package com.drarivel.schomemaster.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.Toast;

import com.drarivel.schomemaster.R;

class PhotoSourceDialogListener
  implements DialogInterface.OnClickListener
{
  final UserProfileActivity activity;

  PhotoSourceDialogListener(UserProfileActivity paramUserProfileActivity)
  {
    this.activity = paramUserProfileActivity;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
    switch (paramInt)
    {
    default:
      break;
    case 0:
      Toast.makeText(this.activity, this.activity.getString(R.string.toast_no_support), 0).show();
      break;
    case 1:
      Intent localIntent = new Intent("android.intent.action.PICK", null);
      localIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
      // Request code 1 is the code the picker's result is returned with.
      this.activity.startActivityForResult(localIntent, 1);
    }
  }
}
