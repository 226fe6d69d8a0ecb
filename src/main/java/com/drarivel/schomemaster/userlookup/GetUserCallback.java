/*
 * Handles a single-object Parse fetch for one username. When an object comes back, its nickname
 * and avatar URL are copied onto the User that UserUtils.getUser returns, and that User goes to
 * the callback. A missing object is reported as the Parse error's code and message.
 */
package com.drarivel.schomemaster.userlookup;

import com.easemob.EMValueCallBack;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.drarivel.schomemaster.chat.UserUtils;
import com.drarivel.schomemaster.domain.User;

class GetUserCallback implements GetCallback<ParseObject> {
	final UserFinder owner;
	private final EMValueCallBack callback;
	private final String username;

	GetUserCallback(UserFinder owner, EMValueCallBack callback, String username) {
		this.owner = owner;
		this.callback = callback;
		this.username = username;
	}

	@Override
	public void done(ParseObject object, ParseException error) {
		if (object != null) {
			String nickname = object.getString("nickname");
			ParseFile userAvatar = object.getParseFile("avatar");

			// With no callback the fetched data is read but never applied or delivered.
			if (callback != null) {
				User hxuser = UserUtils.getUser(username);
				// If no local User exists, onSuccess still runs, with null.
				if (hxuser != null) {
					hxuser.setNick(nickname);
					// The stored avatar is replaced only when the file and its URL are both
					// present, so an existing avatar survives a missing one.
					if (userAvatar != null && userAvatar.getUrl() != null) {
						hxuser.setAvatar(userAvatar.getUrl());
					}
				}
				callback.onSuccess(hxuser);
			}
		} else if (callback != null) {
			callback.onError(error.getCode(), error.getMessage());
		}
	}
}
