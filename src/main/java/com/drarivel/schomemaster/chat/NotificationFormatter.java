/*
 * Supplies the ticker text and the tap intent for chat notifications. It uses ContactStore's user
 * map to show a sender's nickname and ContactStore's call flags to decide where a tap leads. The
 * summary, range text and notification id are fixed values.
 */
package com.drarivel.schomemaster.chat;

import android.content.Intent;
import android.text.TextUtils;

import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.drarivel.schomemaster.activity.MessageActivity;
import com.drarivel.schomemaster.domain.User;
import com.drarivel.schomemaster.model.MessageNotifier;

import java.util.Map;

class NotificationFormatter implements MessageNotifier.NotificationInfoProvider {
	final ContactStore owner;

	NotificationFormatter(ContactStore ownerParam) {
		super();
		this.owner = ownerParam;
	}

	@Override
	public String getSummary(EMMessage message) {
		return null;
	}

	@Override
	public int getNotificationId(EMMessage message) {
		return 0;
	}

	@Override
	public String getDisplayText(EMMessage message) {
		String ticker = ActivityUtils.getMessageSummary(message, this.owner.appContext);

		if (message.getType() == EMMessage.Type.TXT) {
			// Bracketed runs of two or three characters are shown as [表情]; for example "ok[ab]"
			// becomes "ok[表情]".
			ticker = ticker.replaceAll("\\[.{2,3}\\]", "[表情]");
		}

		String userName;

		Map<String, User> contacts = ((ContactStore) CallSessionHolder.getInstance())
				.getUserMap();

		LogUtils.d(contacts);

		if (contacts != null && contacts.containsKey(message.getFrom())) {

			userName = contacts.get(message.getFrom()).getNick();

			// A known contact with an empty nickname is shown under the fixed label instead.
			if (!TextUtils.isEmpty(userName)) {
				ticker = userName + ": " + ticker;
			} else {
				ticker = "示例应用" + ": " + ticker;
			}

		} else {

			// An unknown sender is shown by raw id, and a null id prints as "null".
			ticker = new StringBuilder(String.valueOf(message.getFrom()))
					.append(": ").append(ticker).toString();
		}
		return ticker;
	}

	@Override
	public String getDisplayTextRange(EMMessage message, int from, int to) {
		return null;
	}

	@Override
	public Intent getIntent(EMMessage message) {
		Intent intent = new Intent(this.owner.appContext, MessageActivity.class);
		ChatType chatType;

		// During a video or voice call the intent carries no extras, so it only opens
		// MessageActivity.
		if ((this.owner.isVideoCalling) || (this.owner.isVoiceCalling)) {
			return intent;
		} else {
			chatType = message.getChatType();
			// Chat type 1 is single chat keyed by sender. Other types use the recipient as
			// groupId, with 2 for GroupChat and 3 for any other type.
			if (chatType == ChatType.Chat) {
				intent.putExtra("userId", message.getFrom());
				intent.putExtra("chatType", 1);
			} else {
				intent.putExtra("groupId", message.getTo());
				if (chatType == ChatType.GroupChat) {
					intent.putExtra("chatType", 2);
				} else {
					intent.putExtra("chatType", 3);
				}
			}
		}

		return intent;
	}
}
