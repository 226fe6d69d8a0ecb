package com.drarivel.schomemaster.userlookup;

import com.easemob.EMValueCallBack;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.drarivel.schomemaster.chat.UserUtils;
import com.drarivel.schomemaster.domain.User;

import java.util.List;

/**
 * Looks up the chat users' profiles, the "hxuser" rows (username, nickname, avatar) on the Parse
 * server.
 */
public class UserFinder {
	boolean loaded;

	/** One user by chat username; a user without a row gets one */
	public void getUser(String username, EMValueCallBack<User> callback) {
		ParseQuery<ParseObject> query = ParseQuery.getQuery("hxuser");
		query.whereEqualTo("username", username);
		query.getFirstInBackground(new GetUserCallback(this, new CreateUserCallback(this, callback, username), username));
	}

	/** The users of the list that have a row */
	public void loadContacts(List<String> usernames, EMValueCallBack callback) {
		ParseQuery<ParseObject> query = ParseQuery.getQuery("hxuser");
		query.whereContainedIn("username", usernames);
		query.findInBackground(new UserListCallback(this, callback));
	}

	/** Whether the contacts' profiles have been loaded */
	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}

	static void cacheUser(User user) {
		UserUtils.saveUser(user);
	}
}
