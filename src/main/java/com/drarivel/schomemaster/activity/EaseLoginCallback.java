/*
 * Handles the chat login that follows a successful app-server login. On success it stores the chat
 * credentials, sets the nickname and avatar, loads groups and conversations, and syncs special
 * contacts. It then closes the login screen and opens MainActivity. On onError, or on any
 * exception during that setup, it dismisses the progress dialog and hands control to
 * LoginErrorRunnable or LoginFailureRunnable through runOnUiThread.
 */
package com.drarivel.schomemaster.activity;

import com.drarivel.schomemaster.config.AppConfig;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.drarivel.schomemaster.base.ActivityStack;
import com.drarivel.schomemaster.base.App;
import com.drarivel.schomemaster.chat.ChatUserInfoManager;
import com.drarivel.schomemaster.chat.DialogHelper;
import com.drarivel.schomemaster.entity.UserEntity;

class EaseLoginCallback implements EMCallBack {
	
    @Override
    public void onError(int code, String message) {
    	DialogHelper.dismissProgress();
    	activity.runOnUiThread(new LoginErrorRunnable(this, message));
    }

    @Override
    public void onProgress(int progress, String status) {
        System.out.println(progress);
    }

    @Override
    public void onSuccess() {
    	try {
			// The chat user name is the EaseUserDB prefix joined to the user id. The password is a
			// fixed default from the config.
			App.getInstance().setUserName(App.getConfig().EaseUserDB + user.getId());
			App.getInstance().setPassword(App.getConfig().EaseUserDefaultPsw);
			
			EMChatManager.getInstance().updateCurrentUserNick(user.getName());
			// A null or absolute URL is passed through unchanged, and the "http" prefix also
			// matches https. A relative path such as "/img/a.png" becomes SERVER_URL +
			// "/img/a.png".
			if (user.getHeadImgurl() == null || user.getHeadImgurl().startsWith("http")) {
				ChatUserInfoManager.getInstance().setCurrentUserAvatar(user.getHeadImgurl());
			} else {
				ChatUserInfoManager.getInstance().setCurrentUserAvatar(AppConfig.SERVER_URL + user.getHeadImgurl());
			}
			// Appending "" turns a null name into the text "null" instead of passing null.
			ChatUserInfoManager.getInstance().setCurrentUserNick(user.getName() + "");

			EMGroupManager.getInstance().loadAllGroups();
			EMChatManager.getInstance().loadAllConversations();

			// 同步特定联系人
			activity.syncSpecialContacts();
		} catch (Exception e) {
			// Any failure in the setup steps ends here: the user is logged out of chat by
			// LoginFailureRunnable, and the early return skips opening the main screen.
			e.printStackTrace();
			DialogHelper.dismissProgress();
			activity.runOnUiThread(new LoginFailureRunnable(this));
			return;
		}
		// 关闭页面并进入首页
		ActivityStack.getInstance().finishActivity(activity);
		DialogHelper.dismissProgress();
		activity.openActivity(MainActivity.class, true);
    }
    
    final LoginActivity activity;
    private final UserEntity user;
    
    EaseLoginCallback(LoginActivity activity, UserEntity user) {
    	this.activity = activity;
    	this.user = user;
    }
}
