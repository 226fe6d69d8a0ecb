/*
 * Supplies the chat SDK model with the app's answers. Contacts are written through UserDao into
 * the per-user chat database, and closing goes through the shared DbOpenHelper. Robot, muted-group
 * and chat-room switches return fixed values.
 */
package com.drarivel.schomemaster.chatuidemo;

import android.content.Context;

import com.drarivel.schomemaster.db.DbOpenHelper;
import com.drarivel.schomemaster.db.UserDao;
import com.drarivel.schomemaster.domain.RobotUser;
import com.drarivel.schomemaster.domain.User;
import com.drarivel.schomemaster.model.HXSDKModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's chat model: contacts in the chat database; the app has no switches for chat rooms,
 * robots or muted groups.
 */
public class DemoHXSDKModel extends HXSDKModel {
	private final Context context;

	public DemoHXSDKModel(Context context) {
		this.context = context;
	}

	public boolean isChatroomOwnerLeaveAllowed() {
		// Always allows a chat room owner to leave.
		return true;
	}

	/** No robots are kept */
	public Map<String, RobotUser> getRobotList() {
		// A new empty map on each call, so callers cannot add robots to a shared list.
		return new HashMap<String, RobotUser>();
	}

	public void saveContact(User user) {
		// A new DAO per call is cheap because it reaches the shared DbOpenHelper instance for the
		// current user.
		new UserDao(context).saveContact(user);
	}

	public void saveContactList(List<User> users) {
		new UserDao(context).saveContactList(users);
	}

	/** A single chat message needs no change of the model */
	public void onSingleChatMessage() {
	}

	/** No group is muted */
	public List<String> getDisabledGroups() {
		// A new empty list on each call.
		return new ArrayList<String>();
	}

	@Override
	public void closeDatabase() {
		// Closes and drops the shared helper, so the next DAO call opens the database again for
		// whoever is logged in.
		DbOpenHelper.closeDatabase();
	}
}
