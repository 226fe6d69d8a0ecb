/*
 * Turns a Parse find result into a list of Users. Each row becomes a new User with its avatar URL,
 * nickname and username. Each User is added to the cache through UserFinder.cacheUser, and the
 * list is then passed to the callback. A null result list is reported as the Parse error's code
 * and message.
 */
package com.drarivel.schomemaster.userlookup;

import com.easemob.EMValueCallBack;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.drarivel.schomemaster.domain.User;

import java.util.ArrayList;
import java.util.List;

class UserListCallback implements FindCallback<ParseObject> {
	private final EMValueCallBack callback;
	final UserFinder owner;

	UserListCallback(UserFinder owner, EMValueCallBack callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void done(List<ParseObject> results, ParseException error) {
		if (results != null) {
			ArrayList<User> users = new ArrayList<User>();
			for (ParseObject result : results) {
				User hxuser = new User();
				ParseFile userAvatar = result.getParseFile("avatar");
				// Without an avatar file the avatar is left unset; with one, its URL is copied
				// even if that URL is null.
				if (userAvatar != null) {
					hxuser.setAvatar(userAvatar.getUrl());
				}

				hxuser.setNick(result.getString("nickname"));
				hxuser.setUsername(result.getString("username"));
				// Caching happens before the callback fires, so the callback can already find
				// these users in the cache.
				UserFinder.cacheUser(hxuser);
				users.add(hxuser);
			}
			// An empty result list is delivered as a successful empty list, not as an error.
			callback.onSuccess(users);
		} else {
			callback.onError(error.getCode(), error.getMessage());
		}
	}
}
