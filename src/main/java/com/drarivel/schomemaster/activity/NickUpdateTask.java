/*
 * Sends the typed nickname to the chat SDK's updateCurrentUserNick and posts the matching result
 * toast to the UI thread. On success it also finishes the activity.
 */
package com.drarivel.schomemaster.activity;

import com.easemob.chat.EMChatManager;

class NickUpdateTask implements Runnable {

	final NicknameUpdateClickListener owner;

	NickUpdateTask(NicknameUpdateClickListener nicknameUpdateClickListener) {
		owner = nicknameUpdateClickListener;
	}

	public void run() {
		boolean updatenick = EMChatManager.getInstance().updateCurrentUserNick(owner.activity.nickInput.getText().toString());
		if (!updatenick) {
			owner.activity.runOnUiThread(new NickFailToast(this));
		} else {
			owner.activity.runOnUiThread(new NickSuccessToast(this));
			owner.activity.finish();
		}
	}
}
