/*
 * A chat contact that adds avatar, status, signature, pinyin names, unread count and an index
 * letter to EMContact. Equality and hashing depend only on the username, so two instances with the
 * same username count as one in sets and maps.
 */
package com.drarivel.schomemaster.domain;

import com.easemob.chat.EMContact;

public class User extends EMContact {
	private String avatar;

	/**
	 * 好友状态
	 */
	private int status;

	/**
	 * 好友签名
	 */
	private String signature;
	private String pinyinName;
	private String pinyinFull;
	
	private int unreadCount;

	/**
	 * Index letter of the contact list
	 */
	private String header;

	public User() {

	}

	/**
	 * Writes the inherited field, which getUsername, equals and hashCode then rely on.
	 */
	public User(String username) {
		this.username = username;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public void setUnreadCount(int unreadCount) {
		this.unreadCount = unreadCount;
	}

	public void setPinyinName(String pinyinName) {
		this.pinyinName = pinyinName;
	}

	public void setPinyinFull(String pinyinFull) {
		this.pinyinFull = pinyinFull;
	}

	/**
	 * If getUsername returns null, this throws NullPointerException, and so does equals.
	 */
	@Override
	public int hashCode() {
		return this.getUsername().hashCode() * 17;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}

		if (!(o instanceof User)) {
			return false;
		}

		return this.getUsername().equals(((User) o).getUsername());
	}

	@Override
	public String toString() {
		// Shows the nick when it is set and the username otherwise, reading the inherited fields
		// directly rather than through the getters.
		return nick == null ? username : nick;
	}
}
