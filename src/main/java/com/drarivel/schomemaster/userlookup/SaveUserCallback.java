package com.drarivel.schomemaster.userlookup;

import com.easemob.EMValueCallBack;
import com.parse.ParseException;
import com.parse.SaveCallback;
import com.drarivel.schomemaster.domain.User;

class SaveUserCallback implements SaveCallback {
	final CreateUserCallback owner;
	private final EMValueCallBack callback;
	private final String username;

	SaveUserCallback(CreateUserCallback owner, EMValueCallBack callback, String username) {
		this.owner = owner;
		this.callback = callback;
		this.username = username;
	}

	@Override
	public void done(ParseException error) {
		// A successful save reports a fresh User that carries only the username. A failed save
		// reports the error code and message.
		if (error == null) {
			callback.onSuccess(new User(username));
		} else {
			callback.onError(error.getCode(), error.getMessage());
		}
	}
}
