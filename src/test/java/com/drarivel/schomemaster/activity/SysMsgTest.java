/*
 * Exercises the system messages screen by reading its fields directly: the progress bar, the last
 * reply, the loaded messages and the page counters. waitForList waits for the first load, and
 * reload waits for the reply to one request. openMessage pages forward until a message of a given
 * type is found, taps it and returns the intent it started. One test maps message types to
 * screens. The other follows a new account's unread count from GetMsgService through the
 * conversations list to the messages, their last page and clearing.
 */
package com.drarivel.schomemaster.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.drarivel.schomemaster.AppScreens;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.chat.PrefsUtils;
import com.drarivel.schomemaster.service.GetMsgService;

/**
 * System messages: the unread count, the paged list, opening what a message is about, clearing.
 */
public class SysMsgTest extends AppScreens {

	static void waitForList(SystemMessageActivity sys) {
		// The progress bar turning GONE is taken as the end of the first load.
		waitFor(() -> sys.progressBar.getVisibility() == View.GONE);
	}

	/** Waits for the reply to the request just made */
	static void reload(SystemMessageActivity sys, Runnable request) {
		// Clearing the reply first makes the wait end only on the reply to this request, not on
		// one already held.
		sys.messageResponse = null;
		request.run();
		waitFor(() -> sys.messageResponse != null);
	}

	/** Clicks the row of the newest message of the type, pulling up for more pages until it shows */
	static Intent openMessage(SystemMessageActivity sys, int type) {
		// There is no bound: the loop ends by returning a row or by the assertion failing.
		for (int i = 0;; i++) {
			// When every loaded row has been checked, another page is loaded and the search goes
			// on at the first new row. With ten rows and the type at index 12, i reaching 10 pulls
			// page two, and the match comes two steps later.
			if (i == sys.messages.size()) {
				// Fails once pageIndex has reached pageCount, since no page is left to load.
				assertTrue("no message of type " + type, sys.pageIndex < sys.pageCount);
				reload(sys, () -> sys.onPullUpToRefresh(sys.messageList));
			}
			if (sys.messages.get(i).MessType == type) {
				// The list's header is row 0
				((ListView) sys.findViewById(android.R.id.list)).performItemClick(null, i + 1, i + 1);
				// Robolectric hands back the intent the click started, or null if none.
				return shadowOf(sys).getNextStartedActivity();
			}
		}
	}

	static void assertOpens(Class<? extends Activity> expected, Intent intent) {
		assertEquals(expected.getName(), intent.getComponent().getClassName());
	}

	@Test
	public void messageOpensTheScreenOfItsType() {
		login("13800000001", "123456");
		SystemMessageActivity sys = open(SystemMessageActivity.class);
		waitForList(sys);
		assertEquals(View.GONE, sys.noDataTv.getVisibility());
		int count = sys.messageAdapter.getCount();
		assertTrue(count >= 3);
		// Pulling down loads the first page afresh, in place of the rows shown
		reload(sys, sys.messageList::setRefreshing);
		// The count is unchanged, so the refresh replaced the rows rather than adding to them.
		assertEquals(count, sys.messageAdapter.getCount());
		// Type 8 opens CheckOrganizationActivity and type 4 opens NewMyOrderActivity.
		assertOpens(CheckOrganizationActivity.class, openMessage(sys, 8));
		assertOpens(NewMyOrderActivity.class, openMessage(sys, 4));
		// Emptying the queue of started intents lets the null below reflect only the header tap.
		shadowOf(sys).clearNextStartedActivities();
		((ListView) sys.findViewById(android.R.id.list)).performItemClick(null, 0, 0);
		assertEquals(null, shadowOf(sys).getNextStartedActivity());
	}

	@Test
	public void unreadCountLeadsToTheListWhichEndsAtItsLastPageAndClears() {
		WalletTest.register();
		// As MainActivity does: the service asks the server for the unread count
		Robolectric.buildService(GetMsgService.class).create().startCommand(0, 1);
		// The service stores the count under KEY_NO_VIEW_COUNT; the one unread message is the
		// welcome checked further on.
		waitFor(() -> PrefsUtils.getInt(RuntimeEnvironment.getApplication(), "KEY_NO_VIEW_COUNT", 0) == 1);
		MessageActivity messages = open(MessageActivity.class);
		// That button shows the contact list fragment, whose view holds the system notice row and
		// its count.
		click(messages, R.id.btn_address_list);
		View conversations = messages.contactList.getView();
		// The text reads "you have 1 new system message".
		assertEquals("您有1条新的系统消息", ((TextView) conversations.findViewById(R.id.message_num_tv)).getText().toString());
		conversations.findViewById(R.id.sys_notice_ly).performClick();
		SystemMessageActivity sys = next(messages, SystemMessageActivity.class);
		waitForList(sys);
		assertEquals(1, sys.messageAdapter.getCount());
		assertEquals("欢迎加入，请完善您的个人资料", sys.messages.get(0).Message);
		// Opening the list resets the stored count to 0; the default of -1 keeps a missing key
		// from passing.
		assertEquals(0, PrefsUtils.getInt(sys, "KEY_NO_VIEW_COUNT", -1));

		sys.onPullUpToRefresh(sys.messageList);
		// With the only page loaded, the pull up finds nothing left and just shows a toast, so no
		// wait is needed.
		assertEquals("没有更多数据了~", ShadowToast.getTextOfLatestToast());

		click(sys, R.id.clear_message_tv);
		waitFor(() -> "系统消息已清空".equals(ShadowToast.getTextOfLatestToast()));
		// After clearing, the list is emptied and the no-data text shows.
		waitFor(() -> sys.noDataTv.getVisibility() == View.VISIBLE);
		assertEquals(0, sys.messageAdapter.getCount());
	}
}
