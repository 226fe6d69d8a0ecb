/*
 * Reads and writes chat contacts in the users table of the current user's database. Each call asks
 * DbOpenHelper for the current helper, so data always goes to the logged-in user's file. Reads
 * build User objects keyed by username, and every save uses replace.
 */
package com.drarivel.schomemaster.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drarivel.schomemaster.domain.User;
import com.drarivel.schomemaster.entity.GroupEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The chat contacts of the logged-in user, by chat username; a saved user replaces the stored one.
 */
public class UserDao {
	private final Context context;

	public UserDao(Context context) {
		this.context = context;
	}

	public Map<String, User> getUsers() {
		// Keyed by username, so the result can be used directly as the contact map.
		Map<String, User> users = new HashMap<String, User>();
		Cursor cursor = DbOpenHelper.getInstance(context).getReadableDatabase()
				.rawQuery("SELECT username, nick, avatar, header FROM users", null);
		// Columns are read by position, in the order of the SELECT.
		while (cursor.moveToNext()) {
			User user = new User(cursor.getString(0));
			user.setNick(cursor.getString(1));
			user.setAvatar(cursor.getString(2));
			user.setHeader(cursor.getString(3));
			users.put(user.getUsername(), user);
		}
		cursor.close();
		return users;
	}

	/** Groups come from the chat service; none are stored here */
	public Map<String, GroupEntity> getGroups() {
		// A new empty map on each call.
		return new HashMap<String, GroupEntity>();
	}

	public void saveContact(User user) {
		save(DbOpenHelper.getInstance(context).getWritableDatabase(), user);
	}

	public void saveContactList(List<User> users) {
		SQLiteDatabase db = DbOpenHelper.getInstance(context).getWritableDatabase();
		// One transaction for the whole list: either every contact is saved or, on an exception,
		// none is.
		db.beginTransaction();
		try {
			for (User user : users) {
				save(db, user);
			}
			// Without this the endTransaction in finally rolls the batch back.
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	private static void save(SQLiteDatabase db, User user) {
		ContentValues values = new ContentValues();
		values.put("username", user.getUsername());
		values.put("nick", user.getNick());
		values.put("avatar", user.getAvatar());
		values.put("header", user.getHeader());
		// replace overwrites the row with the same username, so saving an existing contact updates
		// it.
		db.replace("users", null, values);
	}
}
