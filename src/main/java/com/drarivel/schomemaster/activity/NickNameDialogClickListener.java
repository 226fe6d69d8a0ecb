/*
 * Button handler for the nickname dialog: it reads the EditText and either warns with a short
 * toast when the text is empty or passes it to updateNickname. The text is not trimmed, so input
 * of only spaces counts as non-empty.
 */
package com.drarivel.schomemaster.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.drarivel.schomemaster.R;

class NickNameDialogClickListener
  implements DialogInterface.OnClickListener
{
  final UserProfileActivity activity;
  private final EditText input;

  NickNameDialogClickListener(UserProfileActivity paramUserProfileActivity, EditText paramEditText)
  {
    this.activity = paramUserProfileActivity;
    this.input = paramEditText;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    String nickname = this.input.getText().toString();
    if (TextUtils.isEmpty(nickname))
      Toast.makeText(this.activity, this.activity.getString(R.string.toast_nick_not_isnull), 0).show();
    else
      this.activity.updateNickname(nickname);
  }
}
