/*
 * Turns the chat SDK's roster of usernames into the app's contact map. It builds a User for each
 * name and adds four fixed pseudo-entries for the notification, group, chat room and robot rows.
 * It stores the map in the ContactStore singleton and in the local database, then marks the roster
 * as loaded and runs any pending sync. Finally it asks the store's contact loader to fetch full
 * profiles, which ContactStoreListener saves.
 */
package com.drarivel.schomemaster.activity;

import android.content.Context;

import com.easemob.EMValueCallBack;
import com.easemob.util.EMLog;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.chat.CallSessionHolder;
import com.drarivel.schomemaster.chat.ContactStore;
import com.drarivel.schomemaster.db.UserDao;
import com.drarivel.schomemaster.domain.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactLoadListener implements EMValueCallBack {

    @Override
    public void onSuccess(final Object pValue) {
        // Unchecked cast: the SDK must deliver a List of username strings.
        this.handleContacts((List<String>) pValue);
    }

    public void handleContacts(List<String> usernames) {
        final Context context = CallSessionHolder.getInstance().getContext();
        System.out.println("----------------" + usernames.toString());
        EMLog.d("roster", "contacts size: " + usernames.size());
        // The map is keyed by username, so a name repeated in the roster yields one entry. A real
        // username equal to one of the fixed item_ keys is replaced by that pseudo-entry.
        final Map<String, User> userlist = new HashMap<>();
        for (final String username : usernames) {
            final User user = new User();
            user.setUsername(username);
            MessageActivity.setUserHeader(username, user);
            userlist.put(username, user);
        }
        // 添加user"申请与通知"
        final User newFriends = new User();
        // Unlike the other fixed entries, this one has no empty header set.
        newFriends.setUsername("item_new_friends");
        final String strChat = context.getString(R.string.Application_and_notify);
        newFriends.setNick(strChat);
        userlist.put("item_new_friends", newFriends);
        // 添加"群聊"
        final User groupUser = new User();
        final String strGroup = context.getString(R.string.group_chat);
        groupUser.setUsername("item_groups");
        groupUser.setNick(strGroup);
        groupUser.setHeader("");
        userlist.put("item_groups", groupUser);

        // 添加"聊天室"
        final User chatRoomUser = new User();
        final String strChatRoom = context.getString(R.string.chat_room);
        chatRoomUser.setUsername("item_chatroom");
        chatRoomUser.setNick(strChatRoom);
        chatRoomUser.setHeader("");
        userlist.put("item_chatroom", chatRoomUser);

        // 添加"Robot"
        final User robotUser = new User();
        final String strRobot = context.getString(R.string.robot_chat);
        robotUser.setUsername("item_robots");
        robotUser.setNick(strRobot);
        robotUser.setHeader("");
        userlist.put("item_robots", robotUser);

        // The holder singleton is used through its ContactStore type to reach the user map and the
        // contact loader.
        final ContactStore contactStore = (ContactStore) CallSessionHolder.getInstance();
        contactStore.setUserMap(userlist);
        final UserDao dao = new UserDao(context);
        final List<User> users = new ArrayList<>(userlist.values());
        dao.saveContactList(users);
        CallSessionHolder.getInstance().setRosterLoaded(true);
        // A sync requested before the roster arrived runs now, after the roster flag is set.
        if (CallSessionHolder.getInstance().isSyncPending()) {
            CallSessionHolder.getInstance().syncContacts();
        }

        // The raw username list is passed, not the map, so the fixed pseudo-entries are not looked
        // up.
        contactStore.getContactLoader().loadContacts(usernames, new ContactStoreListener(this));
    }

    @Override
    public void onError(final int code, final String message) {
        // A failure only clears the loaded flag; nothing is saved.
        CallSessionHolder.getInstance().setRosterLoaded(false);
    }
}
