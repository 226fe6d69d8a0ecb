/*
 * Callback for the Easemob chat login that the registration screen starts. On success it stores
 * the chat user name and password in the app, sets the user's nickname and avatar for chat, loads
 * groups and conversations, and then has the activity set up its special contacts. An exception in
 * that work, or an error the SDK reports, becomes a Runnable posted to the UI thread.
 */
package com.drarivel.schomemaster.activity;

import com.drarivel.schomemaster.config.AppConfig;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.drarivel.schomemaster.base.App;
import com.drarivel.schomemaster.chat.ChatUserInfoManager;
import com.drarivel.schomemaster.entity.UserEntity;

class EaseLoginListener implements EMCallBack {
    @SuppressWarnings("static-access")
    public void onSuccess() {
        try {
            // The chat account name is the configured EaseUserDB prefix followed by the user's id,
            // and the password is the single configured default.
            App.getInstance().setUserName(
                    App.getConfig().EaseUserDB + user.getId());

            App.getInstance().setPassword(App.getConfig().EaseUserDefaultPsw);
            // nickname for current user
            EMChatManager.getInstance().updateCurrentUserNick(user.getName());
            // A null avatar, or one that already starts with http, is stored as it is; a relative
            // path such as /img/a.png gets SERVER_URL put in front.
            if (user.getHeadImgurl() == null || user.getHeadImgurl().startsWith("http")) {
                ChatUserInfoManager.getInstance().setCurrentUserAvatar(user.getHeadImgurl());
            } else {
                ChatUserInfoManager.getInstance().setCurrentUserAvatar(AppConfig.SERVER_URL + user.getHeadImgurl());
            }

            // Adding an empty string turns a null name into the text "null" instead of passing
            // null.
            ChatUserInfoManager.getInstance().setCurrentUserNick(user.getName() + "");
            EMGroupManager.getInstance().loadAllGroups();
            EMChatManager.getInstance().loadAllConversations();

            this.activity.initSpecialContacts();
        } catch (Exception e) {
            e.printStackTrace();
            // UI feedback on both failure paths goes through runOnUiThread so it runs on the main
            // thread.
            this.activity.runOnUiThread(new LoginFailureRunnable(this));
        }
    }

    @Override
    public void onProgress(int progress, String status) {
        System.out.println(progress);
    }

    @Override
    public void onError(int code, final String message) {
        this.activity.runOnUiThread(new LoginErrorRunnable(this, message));

    }

    final RegisterActivity activity;
    private final UserEntity user;

    EaseLoginListener(RegisterActivity registerActivity, UserEntity user) {
        this.activity = registerActivity;
        this.user = user;
    }
}
