// Stand-in for the chat service SDK: listener for chat room changes. The stand-in has no chat
// rooms, so it is never told anything.
package com.easemob.chat;

public interface EMChatRoomChangeListener {
}
