/*
 * Checks the chat notifier. A message from another user posts notification 0 with the text "name:
 * message", and its content intent opens the message host with the sender's id and a chat type,
 * while the main screen's badge counts the message. A message for the open chat is shown there and
 * marked read instead of notified, a silent message posts nothing, and a group notification during
 * a call carries no chat type. The helpers read notification 0 afresh each time, so every
 * assertion sees the latest one.
 */
package com.drarivel.schomemaster.activity;

import static com.drarivel.schomemaster.activity.ChatScreensTest.ME;
import static com.drarivel.schomemaster.activity.ChatScreensTest.chatLogin;
import static com.drarivel.schomemaster.activity.ChatScreensTest.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.drarivel.schomemaster.AppScreens;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.chat.CallSessionHolder;
import com.drarivel.schomemaster.chat.PrefsUtils;
import com.drarivel.schomemaster.chatuidemo.im.ChatActivity;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

/**
 * A message that arrives while no chat screen is open: the notification (its text and the screen
 * it opens) and the unread badge of the main screen; then the rules of the notifier.
 */
public class ChatNotifyTest extends AppScreens {

	/** The app shows one chat notification at a time */
	static Notification notification() {
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Id 0 is the only id read here: each new chat notification replaces the previous one. The
		// result is null when none was posted.
		return shadowOf(manager).getNotification(0);
	}

	static String text() {
		Notification notification = notification();
		// Null when nothing is posted, so a waitFor that compares with equals simply stays false
		// until a notification appears.
		return notification == null ? null : notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
	}

	static Intent target() {
		// The intent that the notification's PendingIntent was built with.
		return shadowOf(notification().contentIntent).getSavedIntent();
	}

	@Test
	public void incomingMessageNotifiesRaisesTheMainBadgeAndOpensItsChat() {
		chatLogin("13800000003");
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		controller.pause().stop(); // under another screen only the conversation event reaches its badge
		// The message holds a smiley code, which the notification shows as a generic emoji tag.
		// That is why the text awaited below differs from the one sent.
		send("hx_2", ME, "您好[微笑]", false);
		// an unknown sender is looked up first
		waitFor(() -> "李文静: 您好[表情]".equals(text()));
		Intent intent = target();
		assertEquals(MessageActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("hx_2", intent.getStringExtra("userId"));
		// Chat type 1 marks a one-to-one chat, while the group notification in the last test
		// carries 2.
		assertEquals(1, intent.getIntExtra("chatType", 0));
		// The badge shows the chat library's unread count plus the count kept in preferences under
		// KEY_NO_VIEW_COUNT, read here the same way.
		int unread = EMChatManager.getInstance().getUnreadMsgsCount() + PrefsUtils.getInt(main, "KEY_NO_VIEW_COUNT", 0);
		assertEquals(String.valueOf(unread), main.unreadBadge.getText().toString());
		assertEquals(View.VISIBLE, main.unreadBadge.getVisibility());

		// The message host, opened with the notification's intent, goes straight on to the chat
		// with that user, titled with the sender's name.
		ChatActivity chat = next(open(MessageActivity.class, intent), ChatActivity.class);
		assertEquals("李文静", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
	}

	@Test
	public void openChatShowsItsOwnMessagesReadAndNotifiesOthers() {
		chatLogin("13800000003");
		ChatActivity chat = open(ChatActivity.class, new Intent().putExtra("userId", "hx_5"));
		ListView lines = (ListView) chat.findViewById(R.id.list);
		send("hx_5", ME, "收到作业了吗", false);
		// The message shows up at once as the last line of the open chat, after the sender label
		// and a full-width colon.
		assertTrue(String.valueOf(lines.getAdapter().getItem(lines.getAdapter().getCount() - 1)).endsWith("：收到作业了吗"));
		// A message shown in the open chat counts as read and posts no notification.
		assertEquals(0, EMChatManager.getInstance().getConversation("hx_5").getUnreadMsgCount());
		assertNull(notification());
		send("hx_4", ME, "孩子今天请假", false);
		// A message from a different user is still notified while this chat is open.
		waitFor(() -> "李女士: 孩子今天请假".equals(text()));
	}

	@Test
	public void silentMessagesAreDroppedAndKnownSendersNotifiedAtOnce() {
		chatLogin("13800000003");
		send("hx_1", ME, "第一条", false);
		waitFor(() -> "王建国: 第一条".equals(text()));
		// A silent message posts nothing, so the previous text is still there.
		send("hx_1", ME, "静默同步", true);
		assertEquals("王建国: 第一条", text());
		// now cached: no lookup before the notification
		send("hx_1", ME, "第二条", false);
		// No waitFor is needed: the notification is already posted by the time send's idle
		// returns.
		assertEquals("王建国: 第二条", text());
	}

	@Test
	public void groupMessagesOpenTheirGroupButNotificationsDuringACallNoChat() {
		chatLogin("13800000003");
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		message.setChatType(EMMessage.ChatType.GroupChat);
		message.setReceipt("g1002");
		message.addBody(new TextMessageBody("班课通知"));
		// With a voice-call screen open, the handler builds the group notification differently.
		ActivityController<VoiceCallActivity> call = Robolectric
				.buildActivity(VoiceCallActivity.class, new Intent().putExtra("username", "hx_5")).setup();
		// The message goes straight to the app's message handler, not through the chat library's
		// send.
		CallSessionHolder.getInstance().getMessageHandler().handleMessage(message);
		// During the call, the content intent carries no chat type.
		assertFalse(target().hasExtra("chatType"));

		call.destroy();
		// no group is muted
		CallSessionHolder.getInstance().getMessageHandler().handleMessage(message);
		// Once the call screen is destroyed, the intent names the group and carries chat type 2.
		assertEquals("g1002", target().getStringExtra("groupId"));
		assertEquals(2, target().getIntExtra("chatType", 0));
	}
}
