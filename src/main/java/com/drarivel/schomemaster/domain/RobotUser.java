/*
 * A contact for a robot. Its username and nick accessors use its own fields rather than the
 * inherited ones, and it also holds a token and an avatar URL.
 */
package com.drarivel.schomemaster.domain;

import com.easemob.chat.EMContact;

public class RobotUser extends EMContact {
	private String robotNick; // 机器人名称
	private String robotUsername;
	private String token;
	private String avatarUrl;

	/**
	 * Code that reads the inherited username field directly will not see a value set through
	 * setUsername.
	 */
	@Override
	public String getUsername() {
		return robotUsername;
	}

	@Override
	public void setUsername(String username) {
		this.robotUsername = username;
	}

	@Override
	public String getNick() {
		return robotNick;
	}

	@Override
	public void setNick(String nick) {
		this.robotNick = nick;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}
}
