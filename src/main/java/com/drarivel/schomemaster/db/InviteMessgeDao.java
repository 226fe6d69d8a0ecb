/*
 * Deletes friend invitation messages from the current user's chat database.
 */
package com.drarivel.schomemaster.db;

import android.content.Context;

/**
 * Friend invitation messages of the logged-in user, by sender.
 */
public class InviteMessgeDao {
	private final Context context;

	public InviteMessgeDao(Context context) {
		this.context = context;
	}

	public void deleteByUserName(String username) {
		// Removes every row from that sender; a sender with no rows changes nothing.
		DbOpenHelper.getInstance(context).getWritableDatabase()
				.delete("invite_messages", "username = ?", new String[] { username });
	}
}
