// Stand-in for the chat service SDK: chat settings of this process.
package com.easemob.chat;

public class EMChatOptions {
	boolean chatroomOwnerLeaveAllowed;

	public void allowChatroomOwnerLeave(boolean allowed) {
		chatroomOwnerLeaveAllowed = allowed;
	}
}
