/*
 * Stores the nickname and avatar URL under fixed keys in the app's shared preferences, through one
 * shared instance. Reads and writes go straight to the preferences, with no in-memory copy.
 */
package com.drarivel.schomemaster.chat;

import com.drarivel.schomemaster.base.App;

/**
 * The logged-in user's own chat nickname and avatar, kept in the preferences until logout.
 */
public class ChatUserInfoManager {
	private static final ChatUserInfoManager instance = new ChatUserInfoManager();
	private static final String KEY_NICK = "PREF_KEY_CHAT_NICK";
	private static final String KEY_AVATAR = "PREF_KEY_CHAT_AVATAR";

	public static ChatUserInfoManager getInstance() {
		return instance;
	}

	public void setCurrentUserNick(String nick) {
		PrefsUtils.putString(App.getAppContext(), KEY_NICK, nick);
	}

	public void setCurrentUserAvatar(String url) {
		PrefsUtils.putString(App.getAppContext(), KEY_AVATAR, url);
	}

	String getCurrentUserNick() {
		return PrefsUtils.getString(App.getAppContext(), KEY_NICK);
	}

	String getCurrentUserAvatar() {
		return PrefsUtils.getString(App.getAppContext(), KEY_AVATAR);
	}

	public void reset() {
		// Writes "" rather than removing the keys. The getters give "" either way, because that is
		// also the default for an unset key.
		setCurrentUserNick("");
		setCurrentUserAvatar("");
	}
}
