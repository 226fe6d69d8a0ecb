// Stand-in for the chat service SDK: the chat groups of this process, kept in memory by group id.
package com.easemob.chat;

import com.easemob.EMValueCallBack;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class EMGroupManager {
	private static final EMGroupManager instance = new EMGroupManager();
	final Hashtable<String, EMGroup> groups = new Hashtable<String, EMGroup>();

	public static EMGroupManager getInstance() {
		return instance;
	}

	/** The groups already live in memory, so there is nothing to load. */
	public void loadAllGroups() {
	}

	/** Null when no group has this id. */
	public EMGroup getGroup(String groupId) {
		return groups.get(groupId);
	}

	/** Answers, on the main thread, the groups that the logged-in user is a member of. */
	public void asyncGetGroupsFromServer(EMValueCallBack<List<EMGroup>> callback) {
		String user = EMChatManager.getInstance().getCurrentUser();
		List<EMGroup> joined = new ArrayList<EMGroup>();
		synchronized (groups) {
			for (EMGroup group : groups.values()) {
				if (group.members.contains(user)) {
					joined.add(group);
				}
			}
		}
		EMChatManager.post(new ValueCallBackTask<List<EMGroup>>(callback, joined));
	}
}
