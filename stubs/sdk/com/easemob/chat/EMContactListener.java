// Stand-in for the chat service SDK: told on the main thread of the contacts that deleted the
// logged-in user.
package com.easemob.chat;

import java.util.List;

public interface EMContactListener {
	void onContactDeleted(List<String> usernames);
}
