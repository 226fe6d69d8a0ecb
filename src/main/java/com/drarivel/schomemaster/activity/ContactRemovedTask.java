/*
 * Runs after contacts are removed. If the open chat's partner is among them, it shows a toast and
 * closes that chat. It then reloads the student list and refreshes the conversation list on
 * MessageActivity.
 */
package com.drarivel.schomemaster.activity;

import android.widget.Toast;

import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.chatuidemo.im.ChatActivity;

import java.util.List;

class ContactRemovedTask implements Runnable {

    final MessageActivity.ContactRemovedHandler handler;
    private final List removedNames;

    ContactRemovedTask(MessageActivity.ContactRemovedHandler handler, List list) {
        super();
        this.handler = handler;
        this.removedNames = list;
    }


    @Override
    public void run() {
        final String st10 = handler.activity.getResources().getString(R.string.have_you_removed);
        // activeInstance is null when no chat is open; the membership test uses the list's
        // equals-based contains.
        if (ChatActivity.activeInstance != null && removedNames.contains(ChatActivity.activeInstance.getChatUsername())) {
            Toast.makeText(handler.activity, ChatActivity.activeInstance.getChatUsername() + st10, Toast.LENGTH_LONG).show();
            ChatActivity.activeInstance.finish();
        }
        handler.activity.contactList.loadStudents();
        handler.activity.messageFragment.refreshConversations();
    }
}
