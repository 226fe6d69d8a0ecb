/*
 * Opens the SQLite chat database of whichever chat user is logged in. DbOpenHelper keeps one
 * shared instance; getInstance builds a new one when the user or context changes, and
 * closeDatabase drops it. The DAOs call getInstance on every access, so they always reach the
 * current user's file.
 */
package com.drarivel.schomemaster.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.easemob.chat.EMChatManager;

/**
 * The chat database of the logged-in chat user: contacts and invitation messages.
 */
public class DbOpenHelper extends SQLiteOpenHelper {
	/**
	 * Shared by all DAOs; guarded by the class lock of the two static methods.
	 */
	private static DbOpenHelper instance;
	private final Context context;

	private DbOpenHelper(Context context, String name) {
		// Schema version 1; the tables are created on first open.
		super(context, name, null, 1);
		this.context = context;
	}

	/** One open database, changed when another user logs in */
	static synchronized DbOpenHelper getInstance(Context context) {
		// The file name follows the current chat user, so each account gets its own database file.
		String name = EMChatManager.getInstance().getCurrentUser() + "_chat.db";
		Context appContext = context.getApplicationContext();
		// Rebuilds the helper when there is none, the application context changed or another user
		// is logged in; the old one is closed first.
		if (instance == null || instance.context != appContext || !name.equals(instance.getDatabaseName())) {
			closeDatabase();
			instance = new DbOpenHelper(appContext, name);
		}
		return instance;
	}

	public static synchronized void closeDatabase() {
		if (instance != null) {
			// Closes the open database, if any; the next getInstance opens it again.
			instance.close();
			instance = null;
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// username is the primary key, which lets UserDao's replace overwrite a contact.
		db.execSQL("CREATE TABLE users (username TEXT PRIMARY KEY, nick TEXT, avatar TEXT, header TEXT)");
		db.execSQL("CREATE TABLE invite_messages (username TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
