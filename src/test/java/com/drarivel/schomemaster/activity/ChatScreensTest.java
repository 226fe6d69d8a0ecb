/*
 * Drives the chat screens end to end under Robolectric, as the account whose chat id is ME. It
 * covers the message host opened from the profile, its three tabs, a conversation, and the
 * blacklist, diagnosis and profile screens. Messages from other users come from send, which
 * switches the in-process chat manager's current user and back; tests that need messages already
 * waiting call it before chatLogin. Helpers read list rows by binding them through the adapter and
 * drive context menus through the latest dialog. idle() runs work posted to the main looper, and
 * waitFor waits for server answers that come later.
 */
package com.drarivel.schomemaster.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.Arrays;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.drarivel.schomemaster.AppScreens;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.adapter.ConversationAdapter;
import com.drarivel.schomemaster.api.ApiRequest;
import com.drarivel.schomemaster.base.App;
import com.drarivel.schomemaster.chat.CallSessionHolder;
import com.drarivel.schomemaster.chat.ContactStore;
import com.drarivel.schomemaster.chat.UserUtils;
import com.drarivel.schomemaster.chatuidemo.im.ChatActivity;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.parse.ParseObject;
import com.parse.ParseQuery;

/**
 * The chat screens as a teacher (赵明, chat id hx_3) reaches them: the message host from the
 * profile with its conversations, contacts and settings tabs, a conversation. The other users
 * (hx_1 王建国, hx_2 李文静, hx_4 李女士, hx_5 张先生) write from their own devices, which the chat
 * stand-in of this process plays; only one test counts the unread messages of a sender.
 */
public class ChatScreensTest extends AppScreens {
	/**
	 * Chat id of the account most tests log in with; conversations and senders are compared
	 * against it.
	 */
	static final String ME = "hx_3";

	/**
	 * Ignores every outcome and progress report; the tests check the chat manager's state
	 * afterwards instead.
	 */
	static final EMCallBack DONE = new EMCallBack() {
		@Override
		public void onSuccess() {
		}

		@Override
		public void onError(int code, String message) {
		}

		@Override
		public void onProgress(int progress, String status) {
		}
	};

	/** The app's order: the main screen fetches the settings (the chat id prefix), then the login logs the chat user in */
	public static void chatLogin(String phone) {
		open(MainActivity.class);
		// The wait ends once this config field is filled; logging in earlier would find it null.
		waitFor(() -> App.getConfig().EaseUserDB != null);
		login(phone, "123456");
		// Runs the callbacks the chat login posted to the main thread before the test goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * A text from another user's device. The stand-in sends as its logged-in user: to a user who
	 * is logged in, the message is made in his name and then given the sender (the copy that the
	 * sending leaves in his own list goes); else the sender logs in for the moment.
	 */
	public static void send(String from, String to, String text, boolean silent) {
		EMChatManager chat = EMChatManager.getInstance();
		String current = chat.getCurrentUser();
		// live is also false when nobody is logged in (current is null). The sender then logs in
		// and, with nobody to switch back to, stays logged in until the next chatLogin.
		boolean live = to.equals(current);
		if (!live) {
			chat.login(from, "123456", DONE);
		}
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		if (live) {
			try {
				// The message was created for the current user, so reflection overwrites its
				// private from field; a missing field turns into a failed test.
				Field sender = EMMessage.class.getDeclaredField("from");
				sender.setAccessible(true);
				sender.set(message, from);
			} catch (ReflectiveOperationException e) {
				throw new AssertionError(e);
			}
		}
		message.addBody(new TextMessageBody(text));
		message.setReceipt(to);
		message.setAttribute("silent", silent);
		chat.sendMessage(message, DONE);
		// For a message to oneself, the conversation keyed by the recipient is the one the test
		// needs, so it is kept.
		if (live && !from.equals(to)) {
			chat.getAllConversations().remove(to);
		} else if (!live && current != null) {
			// Switches back to the previous user, so the test keeps seeing that account's
			// conversations.
			chat.login(current, "123456", DONE);
		}
		// Lets listeners posted to the main thread, such as the message host's refresher, run
		// before the caller checks anything.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The message host as the profile's message button opens it */
	static MessageActivity openMessages() {
		MyProfileActivity profile = open(MyProfileActivity.class);
		click(profile, R.id.message_btn);
		return next(profile, MessageActivity.class);
	}

	/** The unread count on the conversations tab */
	static TextView unreadLabel(MessageActivity messages) {
		// Conversation rows reuse the id unread_msg_number, so the search starts from the tab
		// button's parent to reach the tab's label and not a row's.
		return (TextView) ((View) messages.findViewById(R.id.btn_conversation).getParent()).findViewById(R.id.unread_msg_number);
	}

	/** Long-presses the view and picks the item of its context menu */
	static void chooseFromContextMenu(View view, String title) {
		view.performLongClick();
		AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
		ListView items = menu.getListView();
		// Every item with a matching title is clicked; with no match nothing happens and later
		// assertions fail.
		for (int i = 0; i < items.getAdapter().getCount(); i++) {
			if (String.valueOf(items.getAdapter().getItem(i)).equals(title)) {
				items.performItemClick(null, i, i);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	static ListView conversations(MessageActivity messages) {
		return (ListView) messages.findViewById(R.id.list);
	}

	/** The list position of the conversation with the user, or -1 */
	static int position(ListView list, String username) {
		// The first conversation whose user name matches wins.
		ConversationAdapter adapter = (ConversationAdapter) list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getItem(i).getUserName().equals(username)) {
				return i;
			}
		}
		return -1;
	}

	/** A text of the row that the list shows for the user */
	static String rowText(ListView list, String username, int id) {
		int position = position(list, username);
		// Binds a fresh row without a recycled view, so rows scrolled out of sight can be read
		// too; the user is expected to be listed.
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void messageButtonShowsConversationsWithSenderNamesAndUnreadCounts() {
		send("hx_5", ME, "王老师好", false);
		send("hx_5", ME, "孩子数学需要辅导", false);
		chatLogin("13800000003");
		MessageActivity messages = openMessages();
		ListView list = conversations(messages);
		// the sender is unknown here: his name comes from the server's user list
		waitFor(() -> "张先生".equals(rowText(list, "hx_5", R.id.name)));
		assertEquals("孩子数学需要辅导", rowText(list, "hx_5", R.id.message));
		// Both messages from the sender are unread, so the row counts 2.
		assertEquals("2", rowText(list, "hx_5", R.id.unread_msg_number));
		TextView label = unreadLabel(messages);
		// The tab shows the total over all conversations, so it is compared with the chat
		// manager's own total rather than with 2.
		assertEquals(String.valueOf(EMChatManager.getInstance().getUnreadMsgsCount()), label.getText().toString());
		assertEquals(View.VISIBLE, label.getVisibility());
	}

	@Test
	public void messageArrivingWhileOpenJoinsTheListAndTheUnreadCount() {
		chatLogin("13800000003");
		MessageActivity messages = openMessages();
		ListView list = conversations(messages);
		// The sender has no conversation before the message; the open host's refresher adds it,
		// and send's idle() lets that run.
		assertEquals(-1, position(list, "hx_990003"));
		send("hx_990003", ME, "请问还有名额吗", false);
		assertEquals("1", rowText(list, "hx_990003", R.id.unread_msg_number));
		assertEquals(String.valueOf(EMChatManager.getInstance().getUnreadMsgsCount()), unreadLabel(messages).getText().toString());
	}

	@Test
	public void closedMessageHostHearsNoMoreOfTheChatConnection() {
		chatLogin("13800000003");
		ActivityController<MessageActivity> host = Robolectric.buildActivity(MessageActivity.class).setup();
		// The test makes the banner visible itself, so any later hiding would show in its
		// visibility.
		View banner = host.get().messageFragment.errorItemLayout;
		banner.setVisibility(View.VISIBLE);
		host.destroy();
		// the next connection hides the banner of an open host only
		EMChatManager.getInstance().login(ME, "123456", DONE);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, banner.getVisibility());
	}

	@Test
	public void searchNarrowsTheConversationsByNameUntilCleared() {
		send("hx_2", ME, "教研组通知", false);
		send("hx_4", ME, "明天几点上课？", false);
		chatLogin("13800000003");
		MessageActivity messages = openMessages();
		ListView list = conversations(messages);
		waitFor(() -> "李女士".equals(rowText(list, "hx_4", R.id.name)));
		// The full count is kept so the list after clearing can be checked against it.
		int all = list.getAdapter().getCount();
		type(messages, R.id.query, "女士");
		// Only one listed name contains the typed text, so one row remains, and it belongs to that
		// user.
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals(0, position(list, "hx_4"));
		assertEquals(View.VISIBLE, messages.findViewById(R.id.search_clear).getVisibility());
		click(messages, R.id.search_clear);
		waitFor(() -> list.getAdapter().getCount() == all);
		assertEquals(View.INVISIBLE, messages.findViewById(R.id.search_clear).getVisibility());
	}

	@Test
	public void tappedConversationOpensTheChatWhichSendsText() {
		send("hx_4", ME, "明天几点上课？", false);
		chatLogin("13800000003");
		MessageActivity messages = openMessages();
		ListView list = conversations(messages);
		int position = position(list, "hx_4");
		// Clicks the bound row at its position, as a tap on the list would.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		ChatActivity chat = next(messages, ChatActivity.class);
		ListView lines = (ListView) chat.findViewById(R.id.list);
		// A chat line reads as the sender, a full-width colon and the text; the last line is the
		// received message.
		assertTrue(String.valueOf(lines.getAdapter().getItem(lines.getAdapter().getCount() - 1)).endsWith("：明天几点上课？"));
		EMConversation conversation = EMChatManager.getInstance().getConversation("hx_4");
		// Opening the chat has marked its messages read.
		assertEquals(0, conversation.getUnreadMsgCount());

		type(chat, R.id.et_sendmessage, "下午三点");
		click(chat, R.id.btn_send);
		shadowOf(Looper.getMainLooper()).idle();
		// The user's own lines carry the prefix 我 instead of a user name.
		assertEquals("我：下午三点", lines.getAdapter().getItem(lines.getAdapter().getCount() - 1));
		EMMessage sent = conversation.getLastMessage();
		assertEquals("hx_4", sent.getTo());
		assertEquals("下午三点", sent.getBody().getMessage());
	}

	@Test
	public void longPressDeletesTheConversation() {
		send("hx_1", ME, "周末教研会", false);
		chatLogin("13800000003");
		MessageActivity messages = openMessages();
		ListView list = conversations(messages);
		EMChatManager chat = EMChatManager.getInstance();
		// The unread count that must remain once this conversation and its unread messages are
		// gone.
		int left = chat.getUnreadMsgsCount() - chat.getConversation("hx_1").getUnreadMsgCount();
		chooseFromContextMenu(list.getChildAt(position(list, "hx_1")), "删除会话");
		assertEquals(-1, position(list, "hx_1"));
		assertTrue(!chat.getAllConversations().containsKey("hx_1"));
		assertEquals(String.valueOf(left), unreadLabel(messages).getText().toString());
	}

	@Test
	public void ownConversationRefusesToOpenAChat() {
		chatLogin("13800000003");
		// Sent after the login, so sender and recipient are both the current user and send keeps
		// this conversation.
		send(ME, ME, "备忘：周五交教案", false);
		MessageActivity messages = openMessages();
		ListView list = conversations(messages);
		int position = position(list, ME);
		// Clears the start intents queued so far, so the assertion below sees only what the tap
		// starts.
		shadowOf(messages).clearNextStartedActivities();
		list.performItemClick(list.getChildAt(position), position, position);
		assertTrue(ShadowToast.showedToast("不能和自己聊天"));
		assertNull(shadowOf(messages).getNextStartedActivity());
		// The conversation is removed again so it doesn't stay in the account's list.
		EMChatManager.getInstance().getAllConversations().remove(ME);
	}

	@Test
	public void contactsTabNamesTheStudentsFromTheServerAndOpensTheirChat() {
		send("hx_2", ME, "下周课表已发", false);
		chatLogin("13800000003");
		MessageActivity messages = openMessages();
		click(messages, R.id.btn_address_list);
		ListView students = (ListView) messages.findViewById(R.id.my_tech_lv);
		waitFor(() -> students.getAdapter().getCount() > 0);
		int position = -1;
		for (int i = 0; i < students.getAdapter().getCount(); i++) {
			// The contacts adapter's items are chat ids, so the row is found by comparing ids.
			if ("hx_2".equals(students.getAdapter().getItem(i))) {
				position = i;
			}
		}
		View row = students.getAdapter().getView(position, null, students);
		assertEquals("李文静", ((TextView) row.findViewById(R.id.name_tv)).getText().toString());
		// The avatar path comes from the server's student list and is stored with the user.
		assertEquals("upload/head_t2.png", UserUtils.getUser("hx_2").getAvatar());
		// The title counts all listed students, inside full-width brackets.
		assertEquals("我的学生（" + students.getAdapter().getCount() + "）",
				((TextView) messages.findViewById(R.id.mytech_title_tv)).getText().toString());
		students.performItemClick(row, position, position);
		assertEquals("hx_2", next(messages, ChatActivity.class).getChatUsername());
	}

	@Test
	public void contactRemovedByTheOtherAccountClosesItsChatAndLeavesTheLists() throws Exception {
		send("hx_5", ME, "下学期不续课了", false);
		chatLogin("13800000003");
		MessageActivity messages = openMessages();
		ChatActivity chat = open(ChatActivity.class, new Intent().putExtra("userId", "hx_5"));
		EMChatManager.getInstance().login("hx_5", "123456", DONE); // the parent deletes the teacher on his phone
		EMContactManager.getInstance().deleteContact(ME);
		// Back as the teacher, idle runs what the contact listener posted; the open chat must then
		// be finishing and the conversation gone from the list.
		EMChatManager.getInstance().login(ME, "123456", DONE);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(chat.isFinishing());
		assertEquals(-1, position(conversations(messages), "hx_5"));
	}

	@Test
	public void teacherSeesTheClassGroupsInTheContactsTabAndWritesToTheMembers() {
		// Another account, whose chat id is hx_1 as the sender check below shows, with one class
		// group.
		chatLogin("13800000001");
		MessageActivity messages = openMessages();
		click(messages, R.id.btn_address_list);
		ListView groups = (ListView) messages.findViewById(R.id.my_course_lv);
		waitFor(() -> groups.getAdapter().getCount() == 1);
		View row = groups.getAdapter().getView(0, null, groups);
		assertEquals("暑期物理提高班", ((TextView) row.findViewById(R.id.name_tv)).getText().toString());
		// Tapping the group opens a group chat, so the typed message goes to the group.
		groups.performItemClick(row, 0, 0);
		ChatActivity chat = next(messages, ChatActivity.class);
		type(chat, R.id.et_sendmessage, "周六课改到下午");
		click(chat, R.id.btn_send);
		EMChatManager.getInstance().login("hx_4", "123456", DONE); // a parent in the class
		// Seen from a class member's session, the group conversation g1002 ends with the teacher's
		// message.
		EMMessage read = EMChatManager.getInstance().getConversation("g1002").getLastMessage();
		assertEquals("hx_1", read.getFrom());
		assertEquals("周六课改到下午", read.getBody().getMessage());
	}

	@Test
	public void blacklistFromSettingsRemovesAUser() {
		chatLogin("13800000003");
		// the blacklist that the chat server keeps for this user
		EMContactManager.getInstance().saveBlackList(Arrays.asList("hx_9002", "hx_9001"));
		MessageActivity messages = openMessages();
		click(messages, R.id.btn_setting);
		click(messages, R.id.blacklist_tv);
		BlacklistActivity blacklist = next(messages, BlacklistActivity.class);
		ListView list = (ListView) blacklist.findViewById(R.id.list);
		// The screen lists hx_9001 first, although it was saved second.
		assertEquals("hx_9001", list.getAdapter().getItem(0));
		chooseFromContextMenu(list.getChildAt(0), "移出黑名单");
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals(Arrays.asList("hx_9002"), EMContactManager.getInstance().getBlackListUsernames());
	}

	@Test
	public void blacklistRemovalWithoutAChatSessionFailsAndKeepsTheUser() {
		chatLogin("13800000003");
		EMContactManager.getInstance().saveBlackList(Arrays.asList("hx_9001"));
		MessageActivity messages = openMessages();
		click(messages, R.id.btn_setting);
		click(messages, R.id.blacklist_tv);
		BlacklistActivity blacklist = next(messages, BlacklistActivity.class);
		EMChatManager.getInstance().logout(DONE); // the chat connection is lost
		ListView list = (ListView) blacklist.findViewById(R.id.list);
		chooseFromContextMenu(list.getChildAt(0), "移出黑名单");
		// The toast comes with the late answer, so it is waited for; the user stays listed.
		waitFor(() -> ShadowToast.showedToast("移出失败"));
		assertEquals(1, list.getAdapter().getCount());
	}

	@Test
	public void diagnoseFromSettingsUploadsTheLog() {
		chatLogin("13800000003");
		MessageActivity messages = openMessages();
		click(messages, R.id.btn_setting);
		click(messages, R.id.diagnose_tv);
		DiagnoseActivity diagnose = next(messages, DiagnoseActivity.class);
		click(diagnose, R.id.button_uploadlog);
		waitFor(() -> ShadowToast.showedToast("日志上传成功"));
	}

	@Test
	public void logoutFromSettingsEndsTheChatSessionAndOpensLogin() {
		chatLogin("13800000003");
		MessageActivity messages = openMessages();
		TextView nick = new TextView(messages);
		// The nickname shows before logout and is empty after it, because the user data are
		// cleared.
		UserUtils.showNickname(nick);
		assertEquals("赵明", nick.getText().toString());
		click(messages, R.id.btn_setting);
		click(messages, R.id.logout_btn);
		waitFor(messages::isFinishing);
		assertNull(EMChatManager.getInstance().getCurrentUser());
		assertNull(App.getUserInfo());
		UserUtils.showNickname(nick);
		assertEquals("", nick.getText().toString());
		next(messages, LoginActivity.class);
	}

	/** Nothing in the app opens this screen: it is opened as its intent says, for the own profile */
	@Test
	public void ownProfileUpdatesTheNicknameOnTheProfileServer() throws Exception {
		chatLogin("13800000003");
		UserProfileActivity profile = open(UserProfileActivity.class, new Intent().putExtra("setting", true));
		assertEquals(ME, ((TextView) profile.findViewById(R.id.user_username)).getText().toString());
		assertEquals("赵明", profile.nicknameView.getText().toString());
		click(profile, R.id.rl_nickname);
		// The nickname dialog's content view is the EditText that takes the new name.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("赵老师");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> "赵老师".equals(profile.nicknameView.getText().toString()));
		// Reads the account's hxuser row on the profile server to check the saved nickname.
		ParseObject row = ParseQuery.getQuery("hxuser").whereEqualTo("username", ME).getFirst();
		assertEquals("赵老师", row.getString("nickname"));
	}

	/** Opened as a chat opens it for another user: the profile server has no nickname for him */
	@Test
	public void otherUsersProfileShowsTheNameFromTheServer() {
		chatLogin("13800000003");
		ApiRequest.getRequestQueue().stop(); // the app server answers last
		UserProfileActivity profile = open(UserProfileActivity.class, new Intent().putExtra("username", "hx_1"));
		// the profile server makes him a row without a nickname, which the profile keeps
		waitFor(() -> ((ContactStore) CallSessionHolder.getInstance()).getUserMap().containsKey("hx_1"));
		// Until the app server answers, the profile shows the username, because the profile
		// server's row has no nickname.
		assertEquals("hx_1", profile.nicknameView.getText().toString());
		ApiRequest.getRequestQueue().start();
		// Restarting the queue lets the app server's answer supply the name.
		waitFor(() -> "王建国".equals(profile.nicknameView.getText().toString()));
	}
}
