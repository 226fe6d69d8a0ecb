/*
 * Handles a Volley string response to a user lookup. Gson parses the JSON into a ResponseEntity of
 * EmUserEntity, and the first user in the list becomes a User with an avatar and a nickname. That
 * user is saved through UserUtils, and then the name and avatar views given at construction are
 * refreshed. A null entity, a failed status or an empty list leaves everything unchanged.
 */
package com.drarivel.schomemaster.chat;

import com.drarivel.schomemaster.config.AppConfig;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.drarivel.schomemaster.domain.User;
import com.drarivel.schomemaster.entity.EmUserEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;

import java.util.List;

/**
 * 根据环信登录用户帐号获取用户信息成功后的回调类
 */
class UserInfoListener implements Response.Listener<String>
{

    private final String username;
    private final TextView nameView;
    private final ImageView avatarView;
    private final Context context;

    UserInfoListener(String username, TextView nameView, ImageView avatarView, Context context)
    {
        this.username = username;
        this.nameView = nameView;
        this.avatarView = avatarView;
        this.context = context;
    }

    @Override
    public void onResponse(String response)
    {
        parseUserInfo(response);
    }

    public void parseUserInfo(String result)
    {
        LogUtils.d(result);
        // The UserInfoTypeToken subclass carries the full generic type, so Gson builds
        // EmUserEntity elements instead of generic maps.
        ResponseEntity<EmUserEntity> responseEntity = new Gson().fromJson(result,
                new UserInfoTypeToken(this).getType());
        if (responseEntity != null && responseEntity.isStatusSuccess())
        {
            List<EmUserEntity> users = responseEntity.getDataInfo().getListData();
            if (users != null && users.size() > 0)
            {
                // Only the first user in the list is used; any others are ignored.
                EmUserEntity user = users.get(0);
                User temp = new User();
                // A null value and values starting with http, which covers https, are kept as they
                // are; any other value is treated as a server path and prefixed with
                // AppConfig.SERVER_URL.
                if (user.MemberHeadUrl == null || user.MemberHeadUrl.startsWith("http"))
                {
                    temp.setAvatar(user.MemberHeadUrl);
                }
                else
                {
                    temp.setAvatar(AppConfig.SERVER_URL + user.MemberHeadUrl);
                }
                // Appending an empty string turns a null username into the text null.
                temp.setUsername(username + "");
                String hxNick = "";
                // An empty or null MemberName gets a fixed fallback nick, shown and cached.
                if (!TextUtils.isEmpty(user.MemberName))
                {
                    hxNick = user.MemberName;
                }
                else
                {
                    hxNick = "约课吧";
                }
                temp.setNick(hxNick);
                UserUtils.saveUser(temp);
                // Either view may be null, and each one is updated only when it is given. A name
                // view that no longer shows the username has a nickname found first, which stays.
                if (nameView != null && username.equals(nameView.getText().toString()))
                {
                    UserUtils.setUserNick(hxNick, nameView);// 这里设昵称
                }
                if (avatarView != null)
                {
                    UserUtils.setUserAvatar(context, username, avatarView);
                }
            }
        }
    }
}
