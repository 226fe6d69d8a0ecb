/*
 * Wraps a logout callback. On success it clears ContactStore's user and robot maps, resets the
 * profile manager and closes the model's database, then forwards the success. Errors and progress
 * are only forwarded and leave that state in place. A null wrapped callback is allowed.
 */
package com.drarivel.schomemaster.chat;

import com.easemob.EMCallBack;

import java.util.Map;

class LogoutCallback implements EMCallBack {
	final ContactStore owner;
	private final EMCallBack callback;

	LogoutCallback(ContactStore ownerParam, EMCallBack callbackParam) {
		this.owner = ownerParam;
		this.callback = callbackParam;
	}

	@Override
	public void onSuccess() {
		this.owner.setUserMap((Map) null);
		this.owner.setRobotMap((Map) null);
		this.owner.getUserProfileManager().reset();
		this.owner.getModel().closeDatabase();
		if (this.callback != null) {
			this.callback.onSuccess();
		}
	}

	@Override
	public void onError(int code, String message) {
		if (this.callback != null) {
			this.callback.onError(code, message);
		}
	}

	@Override
	public void onProgress(int progress, String status) {
		if (this.callback != null) {
			this.callback.onProgress(progress, status);
		}
	}
}
