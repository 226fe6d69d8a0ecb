/*
 * Adapts a user lookup result to a caller's EMValueCallBack. On success the User is passed
 * straight through. Error code 101 instead saves a new "hxuser" Parse object holding only the
 * username, and SaveUserCallback reports that save to the same callback. Any other error is
 * forwarded unchanged.
 */
package com.drarivel.schomemaster.userlookup;

import com.easemob.EMValueCallBack;
import com.parse.ParseObject;
import com.drarivel.schomemaster.domain.User;

class CreateUserCallback implements EMValueCallBack {
	final UserFinder owner;
	private final String username;
	private final EMValueCallBack callback;

	CreateUserCallback(UserFinder owner, EMValueCallBack callback, String username) {
		this.owner = owner;
		this.callback = callback;
		this.username = username;
	}

	@Override
	public void onSuccess(Object value) {
		// The value must be a User, or the cast throws ClassCastException.
		onUserFound((User) value);
	}

	public void onUserFound(User user) {
		callback.onSuccess(user);
	}

	@Override
	public void onError(int error, String errorMsg) {
		if (error == 101) {
			ParseObject o = new ParseObject("hxuser");
			o.put("username", username);
			o.saveInBackground(new SaveUserCallback(this, callback, username));
		} else {
			callback.onError(error, errorMsg);
		}
	}
}
