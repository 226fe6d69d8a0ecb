/*
 * Drives the app's teacher screens in-process, each test through a real sequence of screens and
 * requests. The first test finds a seeded teacher in the paged list, checks the distance computed
 * from the stored position, and then exercises the detail page's class list, sharing, calling and
 * collecting. It goes on to the favourites screen's edit mode while a reload is pending, and ends
 * by ordering a class through to the checkout. The second test checks that a task's responder list
 * picks up a newer responder after paging.
 */
package com.drarivel.schomemaster.activity;

import static com.drarivel.schomemaster.activity.CoursesOrdersCoursesTest.register;
import static com.drarivel.schomemaster.activity.CoursesOrdersCoursesTest.settle;
import static com.drarivel.schomemaster.activity.CoursesOrdersOrdersTest.toast;
import static com.drarivel.schomemaster.activity.ProfileMineTest.started;
import static com.drarivel.schomemaster.activity.StartAccountRegisterTest.home;
import static com.drarivel.schomemaster.activity.TasksBrowseTest.phone;
import static com.drarivel.schomemaster.activity.TasksBrowseTest.pull;
import static com.drarivel.schomemaster.activity.TasksBrowseTest.row;
import static com.drarivel.schomemaster.activity.TasksBrowseTest.text;
import static com.drarivel.schomemaster.activity.TasksMineTest.grab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import com.drarivel.schomemaster.AppScreens;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.api.ApiRequest;
import com.drarivel.schomemaster.base.App;
import com.drarivel.schomemaster.chat.PrefsUtils;
import com.drarivel.schomemaster.widget.pulltorefresh.PullToRefreshListView;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.SentRequests;

/**
 * The teachers' list, the favourites and a teacher's page: figures, classes, share, call, collect,
 * comments and ordering a class; the responders of a task.
 */
public class TasksTeachersTest extends AppScreens {

	@Test
	public void aTeacherFromTheListIsCollectedCalledAndOrdered() {
		// the device's fix, which the registration stores as the user's position
		PrefsUtils.putFloat(App.getAppContext(), "PREF_KEY_LAT", 28.6f);
		PrefsUtils.putFloat(App.getAppContext(), "PREF_KEY_LNG", 115.89f);
		register();
		home();
		FindTechActivity list = open(FindTechActivity.class);
		waitFor(() -> list.teacherAdapter.getCount() > 0);
		PullToRefreshListView rows = (PullToRefreshListView) list.findViewById(R.id.find_tech_lv);
		// Zero means not found yet; a match is stored one past its adapter index, which is the
		// position the row lookup and item click below take for that teacher.
		int position = 0;
		// new accounts rate 100% and come first: the seed teacher may be on a later page
		for (int i = 0; position == 0; i++) {
			// Once every loaded row has been checked, a pull up fetches the next page; shown
			// copies the count so the wait lambda can compare against it.
			if (i == list.teacherAdapter.getCount()) {
				int shown = i;
				pull(rows, true);
				waitFor(() -> list.teacherAdapter.getCount() > shown);
			}
			if ("王建国".equals(list.teacherAdapter.getItem(i).getName())) {
				position = i + 1;
			}
		}
		// The list computes this distance from the position stored above, and the detail page and
		// favourites must show the same value.
		assertEquals("8.9km", text(row(rows, position), R.id.tech_distance_tv));
		((ListView) rows.getChildAt(0)).performItemClick(null, position, position);
		TechDetailActivity page = next(list, TechDetailActivity.class);
		waitFor(() -> page.classes != null);
		assertEquals("王建国", text(page, R.id.tech_name_tv));
		assertEquals("8.9km", text(page, R.id.tech_distance_tv));
		assertTrue(page.classAdapter.getCount() > 0);
		assertEquals(page.classes.get(0).getName(), text(page.classAdapter.getView(0, null, page.classList), R.id.tech_class_name_tv));
		assertEquals("T10001", started(page, R.id.favorable_rate_tv, UserCommentActivity.class).getStringExtra("KEY_TEACHER_CODE"));
		SentRequests wx = new SentRequests();
		// Swapping in a recorder keeps each share request in wx.sent, so the test can inspect it
		// without WeChat.
		page.wxApi = wx;
		click(page, R.id.tech_detail_share);
		// Pass 0 picks the chat target and pass 1 the moments target, and each sent request's
		// scene must equal the pass number.
		for (int scene = 0; scene < 2; scene++) {
			ShadowDialog.getLatestDialog().findViewById(scene == 0 ? R.id.tech_share_to_weixin : R.id.tech_share_to_friendcircle).performClick();
			int sent = scene + 1;
			waitFor(() -> wx.sent.size() == sent);
			SendMessageToWX.Req share = (SendMessageToWX.Req) wx.sent.get(scene);
			assertEquals(scene, share.scene);
			assertTrue(share.message.thumbData.length > 0);
		}

		click(page, R.id.tech_detail_collect_id);
		settle();
		FavoriteTeacherActivity favourites = open(FavoriteTeacherActivity.class);
		waitFor(() -> favourites.favTeachers.size() == 1);
		assertEquals("8.9km", text(row(favourites.listView, 1), R.id.distance_tv));
		((ListView) favourites.listView.getChildAt(0)).performItemClick(null, 1, 1);
		TechDetailActivity again = next(favourites, TechDetailActivity.class);
		click(again, R.id.call_tech_iv);
		assertEquals("确定拨打电话：13800000001", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.alert_msg_tv));
		// in edit mode a row tapped while the favourites reload is checked
		click(favourites, R.id.delete_tv);
		// With the queue stopped, the pull-down reload stays pending, so the tap below lands on a
		// list that is still reloading.
		ApiRequest.getRequestQueue().stop();
		pull(favourites.listView, false);
		// The pull-down first clears the checks; the tap at row 1 then checks adapter item 0.
		waitFor(() -> favourites.checkedMap.isEmpty());
		((ListView) favourites.listView.getChildAt(0)).performItemClick(null, 1, 1);
		assertTrue(favourites.checkedMap.get(0));
		// a success without a list leaves nothing to delete
		new FavoriteTeacherResponseListener(favourites).onResponse("{\"StatusCode\":1,\"DataInfo\":{}}");
		click(favourites, R.id.delete_btn);
		// Restarting the queue lets the ordering requests below go out.
		ApiRequest.getRequestQueue().start();

		// Back on the first detail page, tapping a class opens a dialog listing its packages.
		page.classList.performItemClick(null, 0, 0);
		ListView packages = (ListView) page.classDialog.findViewById(R.id.class_lv);
		packages.performItemClick(null, 0, 0);
		page.classDialog.findViewById(R.id.order_continue_btn).performClick();
		CourseConfirmOrderActivity confirm = next(page, CourseConfirmOrderActivity.class);
		assertEquals("T10001", confirm.getIntent().getStringExtra("KEY_TEACHER_CODE"));
		click(confirm, R.id.confirm_pay_btn);
		waitFor(() -> toast("下单成功，请支付"));
		// WeChat never reports paid: the order waits at the checkout
		assertTrue(next(confirm, CheckoutCounterActivity.class).getIntent().getStringExtra("KEY_ORDER_NO") != null);
	}

	@Test
	public void theRespondersReloadAfterAPullUp() {
		String[] own = TasksBrowseTest.publishTasks(1);
		// A second phone responds to the task, and the returned code is the task code that the
		// responders screen loads.
		String code = grab(phone(), own[0], 1).get(0);
		// the publisher's phone
		PrefsUtils.putString(App.getAppContext(), "PREF_KEY_SID", own[1]);
		Intent intent = new Intent(App.getAppContext(), ReceiveTechActivity.class).putExtra("KEY_TASK_CODE", code);
		ReceiveTechActivity responders = open(ReceiveTechActivity.class, intent);
		waitFor(() -> responders.teacherAdapter.getCount() == 1);
		// The pull up pages past the single responder before a second phone responds; the pull
		// down then reloads from the start and must show both.
		pull(responders.listView, true);
		grab(phone(), own[0], 1);
		pull(responders.listView, false);
		waitFor(() -> responders.teacherAdapter.getCount() == 2);
	}
}
