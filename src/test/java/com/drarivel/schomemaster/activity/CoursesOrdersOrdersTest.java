/*
 * Drives the teacher's order screens under Robolectric and checks what they show and which screens
 * they start. list() finds the ListView inside a pull-to-refresh container. rows() keeps only the
 * MyOrderEntity items of its adapter, and tap() clicks a row by that row's adapter position. tab()
 * switches a status tab and waits until the list holds only orders of that status. Several tests
 * change server state by confirming lessons or answering a refund, and then look at that state
 * through later screens. The shared helpers come from CoursesOrdersCoursesTest and AppScreens.
 */
package com.drarivel.schomemaster.activity;

import static com.drarivel.schomemaster.activity.CoursesOrdersCoursesTest.home;
import static com.drarivel.schomemaster.activity.CoursesOrdersCoursesTest.loginAs;
import static com.drarivel.schomemaster.activity.CoursesOrdersCoursesTest.register;
import static com.drarivel.schomemaster.activity.CoursesOrdersCoursesTest.settle;
import static com.drarivel.schomemaster.activity.CoursesOrdersCoursesTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.drarivel.schomemaster.AppScreens;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.api.ServerApi;
import com.drarivel.schomemaster.base.App;
import com.drarivel.schomemaster.chatuidemo.im.ChatActivity;
import com.drarivel.schomemaster.entity.MyOrderEntity;
import com.drarivel.schomemaster.widget.FlowLayout;

/**
 * Orders: the lists with their tabs, search, the order details, confirming finished lessons and the
 * refund review.
 */
public class CoursesOrdersOrdersTest extends AppScreens {

	/**
	 * The tests only match these codes against MyOrderEntity.OrderCode and never parse them. They
	 * expect RUNNING and IN_CLASS under the in-progress tab, UNPAID under the to-pay tab and
	 * REFUND under the refund tab for account 13800000001.
	 */
	static final String RUNNING = "DD20240510100000001", UNPAID = "DD20240603150000002", REFUND = "DD20240520090000003",
			IN_CLASS = "DD20240605080000004";

	/** The list inside a pull-to-refresh view */
	static ListView list(Activity activity, int id) {
		// The first lookup finds the container by its id and the second finds the inner
		// android.R.id.list. A missing container throws a NullPointerException.
		return (ListView) activity.findViewById(id).findViewById(android.R.id.list);
	}

	/**
	 * Reads the adapter rather than the visible children, so rows scrolled off screen still count.
	 * The header and any other item that is not a MyOrderEntity are skipped, and the result is
	 * empty until the first page has loaded.
	 */
	static List<MyOrderEntity> rows(ListView list) {
		List<MyOrderEntity> rows = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i) instanceof MyOrderEntity) {
				rows.add((MyOrderEntity) list.getAdapter().getItem(i));
			}
		}
		return rows;
	}

	static boolean listed(ListView list, String orderCode) {
		// Calls equals on orderCode, so a row whose OrderCode is null simply does not match.
		return rows(list).stream().anyMatch(o -> orderCode.equals(o.OrderCode));
	}

	/** Taps the row of the order (the header takes the list's first position) */
	static void tap(ListView list, String orderCode) {
		// Position i counts the header, which is the position performItemClick passes on to the
		// item listener. For example, the first order after the header is clicked at position 1.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof MyOrderEntity && orderCode.equals(((MyOrderEntity) item).OrderCode)) {
				// No view is passed. The listener gets only the position and the id the list
				// reports for it.
				list.performItemClick(null, i, list.getItemIdAtPosition(i));
				return;
			}
		}
		// A missing row fails the test at once instead of letting later steps act on the wrong
		// screen.
		throw new AssertionError("no row " + orderCode);
	}

	static boolean toast(String text) {
		// Only the latest toast is compared, so a matching toast followed by any other toast no
		// longer counts. With no toast at all the text is null and equals returns false.
		return text.equals(ShadowToast.getTextOfLatestToast());
	}

	/** The order lists on one tab, once it shows only that tab's orders */
	static ListView tab(NewMyOrderActivity orders, int tab, String status) {
		ListView list = list(orders, R.id.order_list);
		// the list loads twice as it opens; a reply for the old tab would come after the new tab's
		settle();
		click(orders, tab);
		// Waits for a list that is non-empty and whose rows all carry the status. An empty tab
		// would never pass, so every tab a test opens must hold at least one order.
		waitFor(() -> !rows(list).isEmpty() && rows(list).stream().allMatch(o -> status.equals(o.StatusStr)));
		return list;
	}

	@Test
	public void tabsCountTheOrdersAndOpenTheirScreens() {
		loginAs("13800000001");
		NewMyOrderActivity orders = open(NewMyOrderActivity.class);
		// This account gets no top switch row. The school admin account in the next test does.
		assertEquals(View.GONE, orders.findViewById(R.id.order_top_viewll).getVisibility());
		ListView all = list(orders, R.id.order_list);
		// Waits for the first load of the all-orders tab to hold both orders before any tab is
		// switched.
		waitFor(() -> listed(all, RUNNING) && listed(all, UNPAID));
		ListView list = tab(orders, R.id.order_tv2, "待支付");
		// The tab label carries the number of loaded rows; with 2 rows it reads "待支付(2)".
		assertEquals("待支付(" + rows(list).size() + ")", text(orders, R.id.order_tv2));
		assertTrue(orders.findViewById(R.id.order_tv2).isSelected());
		assertFalse(orders.findViewById(R.id.order_tv1).isSelected());
		tap(list, UNPAID);
		// An unpaid order opens OrderDetailActivity, while the in-progress class order below opens
		// NewOrderDetailActivity with its teacher subject id as an extra.
		assertEquals(UNPAID, next(orders, OrderDetailActivity.class).getIntent().getStringExtra("orderCode"));
		list = tab(orders, R.id.order_tv3, "进行中");
		assertEquals("进行中(" + rows(list).size() + ")", text(orders, R.id.order_tv3));
		tap(list, IN_CLASS);
		Intent detail = next(orders, NewOrderDetailActivity.class).getIntent();
		assertEquals(IN_CLASS, detail.getStringExtra("orderCode"));
		assertEquals("1002", detail.getStringExtra("KEY_TEACHER_SUBJECT_ID"));
		// one page of orders: pulling up loads no more
		orders.onPullUpToRefresh(null);
		// Asserted right after the call without waiting, so the empty-page toast must come
		// synchronously from onPullUpToRefresh.
		assertTrue(toast("没有更多数据了~"));
	}

	@Test
	public void schoolAdminSwitchesToTheSchoolsOrders() {
		loginAs("13800000002");
		NewMyOrderActivity orders = open(NewMyOrderActivity.class);
		assertEquals(View.VISIBLE, orders.findViewById(R.id.order_top_viewll).getVisibility());
		ListView list = list(orders, R.id.order_list);
		// Lets the personal orders finish loading so that their reply cannot land after the
		// switch.
		settle();
		click(orders, R.id.organization_order_btn);
		assertTrue(orders.findViewById(R.id.organization_order_btn).isSelected());
		// Clicking the school button empties the list straight away; the school's orders only
		// appear once the reply arrives.
		assertTrue(rows(list).isEmpty());
		waitFor(() -> listed(list, "DD20240415140000006"));
	}

	/** Taps a lesson box of the confirmation dialog, then its confirm button */
	static void confirm(Dialog dialog, int... boxes) {
		FlowLayout lessons = (FlowLayout) dialog.findViewById(R.id.fl);
		for (int box : boxes) {
			lessons.getChildAt(box).performClick();
		}
		dialog.findViewById(R.id.confirm_btn).performClick();
	}

	@Test
	public void orderDetailConfirmsFinishedLessonsInOrder() {
		loginAs("13800000001");
		NewMyOrderActivity orders = open(NewMyOrderActivity.class);
		tap(tab(orders, R.id.order_tv3, "进行中"), RUNNING);
		OrderDetailActivity detail = next(orders, OrderDetailActivity.class);
		waitFor(() -> detail.orderDetail != null);
		assertEquals("初中初二数学", text(detail, R.id.course_tv));
		// The detail screen shows one box per lesson, so 10 boxes for a 10-lesson order.
		assertEquals(10, ((FlowLayout) detail.findViewById(R.id.fl)).getChildCount());
		assertEquals("10课次", text(detail, R.id.class_hour_tv));
		assertEquals("张先生", text(detail, R.id.parent_name_tv));
		assertEquals("张小红", text(detail, R.id.student_name_tv));
		assertEquals("2024-05-10 10:05", text(detail, R.id.order_pay_time));
		assertEquals("￥1000.0", text(detail, R.id.order_total_price_tv));
		assertEquals(View.GONE, detail.findViewById(R.id.reward_rl).getVisibility());
		click(detail, R.id.call_parent_btn);
		Dialog call = ShadowDialog.getLatestDialog();
		assertEquals("确定拨打电话：13900000002", text(call.findViewById(R.id.alert_msg_tv).getRootView(), R.id.alert_msg_tv));
		call.findViewById(R.id.btn_confirm).performClick();
		assertEquals("tel:13900000002", shadowOf(detail).getNextStartedActivity().getDataString());
		click(detail, R.id.add_finish_class_btn);
		Dialog dialog = ShadowDialog.getLatestDialog();
		FlowLayout lessons = (FlowLayout) dialog.findViewById(R.id.fl);
		assertEquals(10, lessons.getChildCount());
		int first = 0;
		// Confirmed lessons are disabled, so the first enabled box is the earliest unconfirmed
		// lesson. The loop has no bound and throws once it runs past the last child.
		while (!lessons.getChildAt(first).isEnabled()) {
			first++;
		}
		// Trace: first+1 alone skips the earliest lesson and is refused. Tapping first+1 again
		// unselects it, so the second confirm has nothing selected. first alone is then accepted,
		// and the dialog closes.
		confirm(dialog, first + 1);
		assertTrue(toast("请按顺序选择连续的课次"));
		confirm(dialog, first + 1);
		assertTrue(toast("请至少选择一个课次"));
		confirm(dialog, first);
		waitFor(() -> toast("已确认1个课次"));
		assertFalse(dialog.isShowing());
		// an unpaid order has no lessons to confirm yet
		Intent unpaid = new Intent(App.getAppContext(), OrderDetailActivity.class).putExtra("orderCode", UNPAID);
		// Opened straight from an intent whose only extra is the order code.
		OrderDetailActivity other = open(OrderDetailActivity.class, unpaid);
		waitFor(() -> other.orderDetail != null);
		click(other, R.id.add_finish_class_btn);
		// The server, not the dialog, refuses an unpaid order, hence the wait for its toast.
		confirm(ShadowDialog.getLatestDialog(), 0);
		waitFor(() -> toast("订单未支付或已结束，不能确认上课"));
	}

	@Test
	public void classOrderConfirmsLessonsOfTheWholeClass() {
		// a parent signs up for the class and has not paid yet
		register();
		// The one-element array lets the callback store the reply, which waitFor polls until it is
		// non-null. The call's arguments are used as they stand.
		String[] reply = new String[1];
		ServerApi.postOrderOfTeacher("12", "T10001", 223, "", r -> reply[0] = r, null);
		waitFor(() -> reply[0] != null);
		loginAs("13800000001");
		MyOrderActivity mine = open(MyOrderActivity.class);
		ListView list = list(mine, R.id.order_list);
		// In these tests SubjectType 2 marks a class order, whose row opens
		// OrderClassDetailActivity.
		waitFor(() -> rows(list).stream().anyMatch(o -> o.SubjectType == 2));
		tap(list, rows(list).stream().filter(o -> o.SubjectType == 2).findFirst().get().OrderCode);
		OrderClassDetailActivity detail = next(mine, OrderClassDetailActivity.class);
		assertEquals("1002", detail.getIntent().getStringExtra("KEY_TEACHER_SUBJECT_ID"));
		waitFor(() -> detail.orderEntity != null);
		assertEquals("初中初二物理", text(detail, R.id.choose_subject_tv));
		assertEquals("12课次", text(detail, R.id.total_hour_tv));
		assertEquals("2030-07-05", text(detail, R.id.start_date_tv));
		assertEquals("2024-06-05 08:03", text(detail, R.id.order_pay_time));
		assertEquals("一次性付费", text(detail, R.id.pay_ways_tv));
		assertEquals(12, ((FlowLayout) detail.findViewById(R.id.fl)).getChildCount());
		click(detail, R.id.add_finish_class_btn);
		FlowLayout lessons = (FlowLayout) detail.dialog.findViewById(R.id.fl);
		assertEquals(12, lessons.getChildCount());
		int first = 0;
		// Unlike the per-order dialog, the class dialog marks unconfirmed boxes with the
		// tag_not_confirmed tag instead of disabling them. A box without that tag makes the
		// unboxing throw.
		while (!(Boolean) lessons.getChildAt(first).getTag(R.id.tag_not_confirmed)) {
			first++;
		}
		confirm(detail.dialog, first + 1);
		assertTrue(toast("请按顺序选择连续的课次"));
		confirm(detail.dialog, first + 1);
		assertTrue(toast("请至少选择一个课次"));
		confirm(detail.dialog, first);
		// The toast counts the confirmed attendances, which depends on how many have signed up, so
		// only its pattern is checked. String.valueOf turns a missing toast into "null" rather
		// than throwing.
		waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).matches("已确认\\d+人次上课"));
		assertFalse(detail.dialog.isShowing());
		// then the class's sign-up list
		MyOrderActivity signUps = next(detail, MyOrderActivity.class);
		assertEquals("报名名单", text(signUps, R.id.title_tv));
		ListView students = list(signUps, R.id.order_list);
		waitFor(() -> listed(students, IN_CLASS));
		tap(students, IN_CLASS);
		assertEquals(IN_CLASS, next(signUps, OrderDetailActivity.class).getIntent().getStringExtra("orderCode"));
	}

	@Test
	public void searchFindsOrdersByTheStudentsName() {
		loginAs("13800000001");
		home();
		NewMyOrderActivity orders = open(NewMyOrderActivity.class);
		click(orders, R.id.search_btn);
		SearchActivity search = next(orders, SearchActivity.class);
		type(search, R.id.search_et, "张小");
		// Moves the main looper's clock on by a second, so that work the screen posted with a
		// delay after the typing gets to run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		ListView list = list(search, R.id.search_list);
		waitFor(() -> listed(list, "DD20240606090000005"));
		assertTrue(rows(list).stream().allMatch(o -> o.ChildName.equals("张小红")));
		// Builds the first data row straight from the wrapped adapter, so position 0 skips the
		// header. A null convertView makes the adapter inflate a new view.
		View row = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(0, null, list);
		// The student's name is split into the typed text and the remainder.
		assertEquals("张小", text(row, R.id.stu_name_s_tv));
		assertEquals("红", text(row, R.id.stu_name_tv));
		row.findViewById(R.id.chat_iv).performClick();
		Intent chat = shadowOf(search).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		// The chat screen is started with the row's chat user id.
		assertEquals("hx_5", chat.getStringExtra("userId"));
		tap(list, "DD20240606090000005");
		assertEquals("DD20240606090000005", next(search, NewOrderDetailActivity.class).getIntent().getStringExtra("orderCode"));
		type(search, R.id.search_et, "王小明");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// A search with no match must both show the no-data view and empty the list.
		waitFor(() -> search.findViewById(R.id.no_data_tv).getVisibility() == View.VISIBLE && rows(list).isEmpty());
		click(search, R.id.clear_txt_iv);
		assertEquals("", text(search, R.id.search_et));
		click(search, R.id.cancel_search_tv);
		assertTrue(search.isFinishing());
	}

	@Test
	public void classOrderDetailShowsAmountsAndPayment() {
		loginAs("13800000001");
		// Supplies by hand the extras the order list would pass, with subject status 0.
		Intent intent = new Intent(App.getAppContext(), NewOrderDetailActivity.class).putExtra("orderCode", IN_CLASS)
				.putExtra("KEY_TEACHER_SUBJECT_ID", "1002").putExtra("KEY_TEACHER_SUBJECT_STATUS", 0);
		NewOrderDetailActivity detail = open(NewOrderDetailActivity.class, intent);
		waitFor(() -> detail.orderDetail != null);
		assertEquals("初中初二物理", text(detail, R.id.course_name));
		assertEquals("12", text(detail, R.id.all_course_number));
		assertEquals("李小明", text(detail, R.id.student_name));
		assertEquals(IN_CLASS, text(detail, R.id.order_number));
		assertEquals("￥720.0", text(detail, R.id.order_price));
		assertEquals("￥0.0", text(detail, R.id.coupon_price));
		// Paid amount = order price minus coupon: 720.0 - 0.0 = 720.0.
		assertEquals("￥720.0", text(detail, R.id.pay_price));
		assertEquals("无", text(detail, R.id.class_remark));
		assertEquals("2024-06-05 08:03", text(detail, R.id.class_pay_time));
		assertEquals("一次性付费", text(detail, R.id.pay_mode));
	}

	@Test
	public void refundReviewRejectsWithAReasonOrAgrees() {
		loginAs("13800000001");
		NewMyOrderActivity orders = open(NewMyOrderActivity.class);
		tap(tab(orders, R.id.order_tv5, "退款中"), REFUND);
		NewOrderReimburseActivity refund = next(orders, NewOrderReimburseActivity.class);
		waitFor(() -> refund.orderDetail != null);
		assertEquals("李小明", text(refund, R.id.user_name));
		assertEquals("5", text(refund, R.id.total_course_number));
		assertEquals("￥500.0", text(refund, R.id.order_price));
		assertEquals("孩子时间冲突，暂停补习", text(refund, R.id.cancel_reason_tv));
		assertEquals("部分退款", text(refund, R.id.reimburse_way));
		// The refund amount is shown without decimals, unlike the order price above.
		assertEquals("￥300", text(refund, R.id.reimburse_price));
		// The click opens reimburseDialog, whose reason field is filled before confirming.
		click(refund, R.id.cancel_reimburse);
		((EditText) refund.reimburseDialog.findViewById(R.id.reason_et)).setText("课程已按约定上完");
		refund.reimburseDialog.findViewById(R.id.btn_confirm).performClick();
		// A successful rejection finishes the review screen.
		waitFor(() -> refund.isFinishing());
		assertTrue(toast("拒绝退款成功"));
		// a refund is reviewed once
		click(refund, R.id.agree_reimburse);
		waitFor(() -> toast("该退款已处理"));
		// the parent asks for the refund again, and the teacher agrees this time
		loginAs("13900000001");
		String[] reply = new String[1];
		ServerApi.cancelOrder("3", "reason", r -> reply[0] = r, null);
		waitFor(() -> reply[0] != null);
		loginAs("13800000001");
		Intent review = new Intent(App.getAppContext(), NewOrderReimburseActivity.class).putExtra("orderCode", REFUND);
		NewOrderReimburseActivity again = open(NewOrderReimburseActivity.class, review);
		waitFor(() -> again.orderDetail != null);
		click(again, R.id.agree_reimburse);
		waitFor(() -> again.isFinishing());
		assertTrue(toast("确认退款成功"));
	}
}
