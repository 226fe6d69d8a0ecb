/*
 * Handles the server reply for an unknown sender. It parses the JSON into a response entity, saves
 * each returned user through UserUtils, then asks the owning handler to post the deferred
 * notification. A failed status, a null parse result or an empty user list ends here, so that
 * message gets no notification.
 */
package com.drarivel.schomemaster.chat;

import com.android.volley.Response;
import com.easemob.chat.EMMessage;
import com.google.gson.Gson;
import com.drarivel.schomemaster.entity.EmUserEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;

import java.util.List;

class UserInfoCallback implements Response.Listener<String> {
	final MessageReceiveHandler owner;
	private final EMMessage message;
	private final String from;

	UserInfoCallback(MessageReceiveHandler ownerParam, EMMessage messageParam,
			String fromParam) {
		this.owner = ownerParam;
		this.message = messageParam;
		this.from = fromParam;
	}

	@Override
	public void onResponse(String response) {
		handleUserResponse(response);
	}

	public void handleUserResponse(String response) {
		LogUtils.d(response);
		ResponseEntity<EmUserEntity> responseEntity = new Gson().fromJson(
				response, new UserListTypeToken(this).getType());

		if (responseEntity != null && responseEntity.isStatusSuccess()) {
			List<EmUserEntity> userList = responseEntity.getDataInfo()
					.getListData();

			if (userList != null && userList.size() > 0) {
				for (int i = 0; i < userList.size(); i++) {
					UserUtils.saveUser(userList.get(i));
				}
				// Passing null groups skips the disabled-group check in notifyMessage.
				this.owner.notifyMessage(this.message, this.from, null);
			}
		}
	}
}
