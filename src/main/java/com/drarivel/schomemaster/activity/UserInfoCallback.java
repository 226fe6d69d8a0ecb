package com.drarivel.schomemaster.activity;

import android.text.TextUtils;

import com.easemob.EMValueCallBack;
import com.squareup.picasso.Picasso;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.chat.UserUtils;
import com.drarivel.schomemaster.domain.User;

class UserInfoCallback
  implements EMValueCallBack<User>
{
  final UserProfileActivity activity;

  UserInfoCallback(UserProfileActivity paramUserProfileActivity)
  {
    this.activity = paramUserProfileActivity;
  }

  @Override
  public void onError(int paramInt, String paramString)
  {
  }

  @Override
  public void onSuccess(User paramUser)
  {
    showUser(paramUser);
  }
  
  /*
   *显示用户昵称和头像
   */
  public void showUser(final User user) {
      if(user != null){
          // A row without a nickname leaves the name that the server lookup shows
          if (!TextUtils.isEmpty(user.getNick())) {
              activity.nicknameView.setText(user.getNick());
          }
          // The avatar URL is shown. When it is empty, the default avatar is shown.
          if (!TextUtils.isEmpty(user.getAvatar())) {
              Picasso.with(activity).load(user.getAvatar()).placeholder(R.drawable.default_avatar).into(activity.avatarView);
          }else{
              Picasso.with(activity).load(R.drawable.default_avatar).into(activity.avatarView);
          }
          // The user is saved only when non-null. A null user leaves the views and storage
          // untouched.
          UserUtils.saveUser(user);
      }
  }
}
