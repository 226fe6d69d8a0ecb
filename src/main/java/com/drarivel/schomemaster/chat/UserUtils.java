/*
 * Looks up chat users' nicknames and avatars in the shared contact map, keyed by chat username,
 * and shows them in views. When a user is missing from the map, the view first gets the username
 * or the default avatar. A server request then asks for the user's info, and a UserInfoListener
 * receives the result together with the views to update. Saving goes through the same store, so
 * later lookups find the user without a request.
 */
package com.drarivel.schomemaster.chat;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.api.ServerApi;
import com.drarivel.schomemaster.base.App;
import com.drarivel.schomemaster.config.AppConfig;
import com.drarivel.schomemaster.domain.User;
import com.drarivel.schomemaster.entity.EmUserEntity;

/**
 * Nicknames and avatars of chat users, cached in the contact map by chat username; unknown users
 * are fetched from the server.
 */
public class UserUtils {

	private static ContactStore store() {
		// The session holder instance also serves as the contact store; this cast depends on that.
		return (ContactStore) CallSessionHolder.getInstance();
	}

	/** The cached user, or one that holds only the username */
	public static User getUser(String username) {
		User user = store().getUserMap().get(username);
		// A missing user is not added to the map, so the next call looks it up again.
		return user != null ? user : new User(username);
	}

	/** Caches a user of the server's user list under its chat username */
	public static void saveUser(EmUserEntity entity) {
		// The chat username is the configured EaseUserDB prefix followed by the member id, the
		// same form that fetch strips before calling the server.
		User user = new User(App.getConfig().EaseUserDB + entity.MemberId);
		user.setNick(entity.MemberName);
		user.setAvatar(entity.MemberHeadUrl);
		saveUser(user);
	}

	public static void saveUser(User user) {
		store().saveUser(user);
	}

	public static void setUserNick(String nick, TextView view) {
		view.setText(nick);
	}

	/** Shows the cached avatar, or the default one */
	public static void setUserAvatar(Context context, String username, ImageView view) {
		User user = store().getUserMap().get(username);
		// A user who is missing, or who has no avatar, gets the default avatar through loadAvatar.
		loadAvatar(context, user == null ? null : user.getAvatar(), view);
	}

	/** The logged-in user's nickname */
	public static void showNickname(TextView view) {
		view.setText(ChatUserInfoManager.getInstance().getCurrentUserNick());
	}

	public static void showAvatar(Context context, ImageView view) {
		loadAvatar(context, ChatUserInfoManager.getInstance().getCurrentUserAvatar(), view);
	}

	/** The user's nickname; the username until an unknown user's nickname arrives */
	public static void showNickname(String username, TextView view) {
		User user = store().getUserMap().get(username);
		// A known user whose nickname is empty is fetched again, just like an unknown user.
		if (user != null && !TextUtils.isEmpty(user.getNick())) {
			view.setText(user.getNick());
		} else {
			view.setText(username);
			// No avatar view is passed, so the listener updates only the name.
			fetch(username, view, null, view.getContext());
		}
	}

	public static void showAvatar(Context context, String username, ImageView view) {
		setUserAvatar(context, username, view);
		// The default or cached avatar is set first, so the view is never empty while the request
		// runs.
		if (!store().getUserMap().containsKey(username)) {
			fetch(username, null, view, context);
		}
	}

	private static void fetch(String username, TextView nameView, ImageView avatarView, Context context) {
		// Removes the EaseUserDB prefix so the server gets the bare member id.
		ServerApi.getEmUserInfoList(username.replace(App.getConfig().EaseUserDB, ""),
				new UserInfoListener(username, nameView, avatarView, context), AppConfig.REQUEST_TAG);
	}

	/** Relative URLs are paths on the server */
	private static void loadAvatar(Context context, String url, ImageView view) {
		if (TextUtils.isEmpty(url)) {
			view.setImageResource(R.drawable.default_avatar);
		} else {
			// Example: "upload/a.jpg" loads SERVER_URL + "upload/a.jpg"; a URL that starts with
			// "http" is used as given. The default avatar shows until the image arrives.
			Picasso.with(context).load(url.startsWith("http") ? url : AppConfig.SERVER_URL + url)
					.placeholder(R.drawable.default_avatar).into(view);
		}
	}
}
