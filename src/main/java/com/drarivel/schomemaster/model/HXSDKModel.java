package com.drarivel.schomemaster.model;

/**
 * The chat helper's model: the local store behind the chat.
 */
public abstract class HXSDKModel {
	/** Closes the logged-in user's database, on logout */
	public abstract void closeDatabase();
}
