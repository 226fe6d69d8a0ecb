/*
 * Reads and writes chat profiles stored in the Parse "hxuser" class, keyed by chat username. A
 * write finds the current user's row, or builds a new unsaved one, sets a field and saves it
 * synchronously. Lookups of other users go through the UserFinder created in init, so init must
 * run before getUserInfo.
 */
package com.drarivel.schomemaster.chat;

import android.content.Context;

import com.easemob.EMValueCallBack;
import com.easemob.chat.EMChatManager;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.drarivel.schomemaster.domain.User;
import com.drarivel.schomemaster.userlookup.UserFinder;

/**
 * The chat profiles (nickname, avatar) on the Parse server: the current user's are changed here,
 * the others' are read through the finder. updateNick and uploadAvatar block.
 */
public class ContactModel {
	UserFinder finder;

	/** Parse itself is set up by App */
	public void init(Context context) {
		finder = new UserFinder();
	}

	public void getUserInfo(String username, EMValueCallBack<User> callback) {
		finder.getUser(username, callback);
	}

	public boolean updateNick(String nick) {
		try {
			ParseObject row = currentUserRow();
			row.put("nickname", nick);
			// Saving a new row from currentUserRow creates it on the server.
			row.save();
			return true;
		} catch (ParseException e) {
			return false;
		}
	}

	/** The avatar's URL, or null when the upload failed */
	public String uploadAvatar(byte[] data) {
		try {
			ParseObject row = currentUserRow();
			ParseFile file = new ParseFile("avatar.png", data);
			// The file is saved first so that the row stores a reference to an uploaded file and
			// getUrl has a value.
			file.save();
			row.put("avatar", file);
			row.save();
			return file.getUrl();
		} catch (ParseException e) {
			return null;
		}
	}

	/** The current user's row; a new one when there is none yet */
	private ParseObject currentUserRow() throws ParseException {
		String username = EMChatManager.getInstance().getCurrentUser();
		try {
			return ParseQuery.getQuery("hxuser").whereEqualTo("username", username).getFirst();
		} catch (ParseException e) {
			// Only a "no match" result creates a row. Network and other errors reach the caller,
			// which turns them into false or null.
			if (e.getCode() != ParseException.OBJECT_NOT_FOUND) {
				throw e;
			}
			ParseObject row = new ParseObject("hxuser");
			row.put("username", username);
			return row;
		}
	}
}
