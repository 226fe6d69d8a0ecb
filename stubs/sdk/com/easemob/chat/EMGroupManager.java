// Stand-in for the chat service SDK: the chat server's groups, read from groups.txt beside it (one a
// line: id, name, owner, the other members; tab-separated) and kept in memory by group id.
package com.easemob.chat;

import com.easemob.EMValueCallBack;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

public class EMGroupManager {
	private static final EMGroupManager instance = new EMGroupManager();
	final Hashtable<String, EMGroup> groups = new Hashtable<String, EMGroup>();

	private EMGroupManager() {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				EMGroupManager.class.getResourceAsStream("groups.txt"), StandardCharsets.UTF_8))) {
			for (String line; (line = in.readLine()) != null;) {
				String[] f = line.split("\t");
				if (f.length < 4) {
					continue;
				}
				List<String> members = new ArrayList<String>(Arrays.asList(f[3].split(",")));
				members.add(0, f[2]);
				groups.put(f[0], new EMGroup(f[0], f[1], members));
			}
		} catch (IOException e) {
			throw new IllegalStateException("groups.txt", e);
		}
	}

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
