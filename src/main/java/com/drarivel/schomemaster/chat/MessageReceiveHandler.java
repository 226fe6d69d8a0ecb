/*
 * Posts a notification and an alert for each incoming chat message and skips silent messages. A
 * one-to-one message is notified at once only if its sender already has a nickname in
 * ContactStore's user map. Otherwise the sender's profile is requested from the server, and
 * UserInfoCallback calls notifyMessage once the users are saved. A group message is notified under
 * its recipient id unless that group is in the disabled list.
 */
package com.drarivel.schomemaster.chat;

import android.text.TextUtils;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.util.EMLog;
import com.easemob.util.EasyUtils;
import com.drarivel.schomemaster.api.ServerApi;
import com.drarivel.schomemaster.base.App;
import com.drarivel.schomemaster.chatuidemo.DemoHXSDKModel;
import com.drarivel.schomemaster.config.AppConfig;
import com.drarivel.schomemaster.domain.User;
import com.drarivel.schomemaster.model.MessageNotifier;

import java.util.List;
import java.util.Map;

class MessageReceiveHandler extends MessageNotifier {
	final ContactStore owner;

	MessageReceiveHandler(ContactStore ownerParam) {
		super();
		this.owner = ownerParam;
	}

	@Override
	public synchronized void onMessageReceived(EMMessage message) {
		if (EMChatManager.getInstance().isSlientMessage(message)) {
			return;
		}
		String userId;
		if (message.getChatType() == ChatType.Chat) {
			userId = message.getFrom();

			Map<String, User> contacts = ((ContactStore) CallSessionHolder
					.getInstance()).getUserMap();

			if (contacts.containsKey(userId)
					&& !TextUtils.isEmpty(contacts.get(userId).getNick())) {
				notifyMessage(message, userId, null);
			} else {
				// unknown sender: load the user info first, then notify
				ServerApi.getEmUserInfoList(
						userId.replace(App.getConfig().EaseUserDB, ""),
						new UserInfoCallback(this, message, userId),
						AppConfig.REQUEST_TAG);
			}

			// This runs for every non-silent single-chat message, even while its notification is
			// still waiting on the server reply.
			DemoHXSDKModel demoHxSdkModel = (DemoHXSDKModel) this.owner.hxModel;
			demoHxSdkModel.onSingleChatMessage();
		} else {
			notifyMessage(
					message,
					message.getTo(),
					((DemoHXSDKModel) this.owner.hxModel)
							.getDisabledGroups());

		}
	}

	void notifyMessage(EMMessage message, String conversationId,
			List<String> nGroupIds) {
		if ((nGroupIds != null && nGroupIds.contains(conversationId))) {
			return;
		}

		// The foreground flag is passed to sendNotification, and the alert after it plays in both
		// cases.
		if (!EasyUtils.isAppRunningForeground(MessageReceiveHandler.this.appContext)) {
			EMLog.d("DemoHXSDKHelper", "app is running in backgroud");
			sendNotification(message, false);
		} else {
			sendNotification(message, true);
		}
		playNotificationAlert(message);
	}
}
