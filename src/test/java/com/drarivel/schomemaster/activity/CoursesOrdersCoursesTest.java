/*
 * Drives course and class management under Robolectric, as a seeded teacher account or as a
 * freshly registered one whose lists start empty. Helpers register and log in through the screens
 * and wait until the server has answered; settle counts the open requests of the shared ApiRequest
 * queue. They also bind list rows through the adapters to read them. Several tests stop that queue
 * to hold server answers back, tap a button before its data have come, then start the queue again.
 * Screens that return a result are opened from the intent their caller started, and the result is
 * handed back with receiveResult.
 */
package com.drarivel.schomemaster.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.drarivel.schomemaster.AppScreens;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.api.ApiRequest;
import com.drarivel.schomemaster.api.ServerApi;
import com.drarivel.schomemaster.base.App;
import com.drarivel.schomemaster.entity.TeacherInfoEntity.CourseListEntity;
import com.drarivel.schomemaster.widget.ArrayItemAdapter;
import com.drarivel.schomemaster.widget.CustomAlertDialog;
import com.drarivel.schomemaster.widget.FlowLayout;

/**
 * Course management: the list of courses and classes, adding, editing and deleting them, the class
 * detail, cancelling a class and the roll call.
 */
public class CoursesOrdersCoursesTest extends AppScreens {

	/** Registers a new account through the register screen; it stays logged in */
	static String register() {
		// "136" followed by nanoTime in microseconds modulo 10^8, zero-padded to eight digits, so
		// each call yields a new number. For example, 1234567890123 µs leaves 67890123, giving
		// 13667890123.
		String phone = "136" + String.format("%08d", System.nanoTime() / 1000 % 100000000);
		RegisterActivity reg = open(RegisterActivity.class);
		type(reg, R.id.phone_number_et, phone);
		click(reg, R.id.verification_code_btn);
		// smsCode can throw AssertionError before the code exists; that counts as "not yet"
		// instead of ending the test.
		waitFor(() -> {
			try {
				return smsCode(phone) != null;
			} catch (AssertionError e) {
				return false;
			}
		});
		type(reg, R.id.verification_code_et, smsCode(phone));
		type(reg, R.id.setpsd_et, "123456");
		click(reg, R.id.regist_btn);
		// Waits for this account's user info, not just any, because an earlier account's info may
		// still be set.
		waitFor(() -> App.getUserInfo() != null && phone.equals(App.getUserInfo().getAccount()));
		return phone;
	}

	/** Logs in a seed account (password 123456), once the server has answered its login */
	static void loginAs(String phone) {
		login(phone, "123456");
		// Compares the account because a previous login's user info may already be present.
		waitFor(() -> phone.equals(App.getUserInfo().getAccount()));
	}

	/** The main screen, which loads the subjects and other common lists that later screens offer */
	static void home() {
		open(MainActivity.class);
		// The teach class list fills the subject choices that later screens offer.
		waitFor(() -> App.getCommonInfo().getTeachClassList() != null);
	}

	/** Until every server call of the app has been answered */
	static void settle() {
		waitFor(() -> {
			int[] open = { 0 };
			// counts the calls still open; the filter cancels none
			ApiRequest.getRequestQueue().cancelAll(request -> open[0]++ < 0);
			return open[0] == 0;
		});
	}

	/** The row of the list that the adapter binds for the item, as the list shows it */
	static View row(ArrayItemAdapter<?> adapter, int index) {
		// A new ListView serves as the parent, and null means no recycled view.
		return adapter.getView(index, null, new ListView(App.getAppContext()));
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	static String text(Activity activity, int id) {
		// Searches the whole window of the activity.
		return text(activity.getWindow().getDecorView(), id);
	}

	static int indexOf(ArrayItemAdapter<CourseListEntity> adapter, long id) {
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getItem(i).getId() == id) {
				return i;
			}
		}
		// -1 means the adapter holds no item with that id.
		return -1;
	}

	CourseManageActivity courses() {
		CourseManageActivity manage = open(CourseManageActivity.class);
		// it loads twice as it opens
		settle();
		// The seeded teacher has courses, so an empty list means the loading went wrong.
		assertTrue(manage.courseAdapter.getCount() > 0);
		return manage;
	}

	@Test
	public void listShowsTheTeachersCoursesAndClasses() {
		loginAs("13800000001");
		CourseManageActivity manage = courses();
		// Rows are found by course id rather than by position.
		View course = row(manage.courseAdapter, indexOf(manage.courseAdapter, 1001));
		assertEquals("初中初二数学", text(course, R.id.course_name_tv));
		assertEquals("课次单价 : 100元/课次", text(course, R.id.course_price_tv));
		// A plain course hides the class status, while a class row shows the class icon and its
		// status.
		assertEquals(View.GONE, course.findViewById(R.id.class_status_tv).getVisibility());
		assertEquals("10课次", text(course, R.id.cour_man_tv1));
		assertEquals("20课次", text(course, R.id.cour_man_tv2));
		View group = row(manage.courseAdapter, indexOf(manage.courseAdapter, 1002));
		assertEquals("初中初二物理", text(group, R.id.course_name_tv));
		assertEquals(View.VISIBLE, group.findViewById(R.id.class_icon_iv).getVisibility());
		assertEquals("进行中", text(group, R.id.class_status_tv));
	}

	@Test
	public void classDetailShowsTheClassAndOpensItsRollCalls() {
		loginAs("13800000001");
		CourseManageActivity manage = courses();
		row(manage.courseAdapter, indexOf(manage.courseAdapter, 1002)).performClick();
		// The row's menu dialog offers see_class, which opens the class detail.
		ShadowDialog.getLatestDialog().findViewById(R.id.see_class).performClick();
		// the roll call tapped before the class's order has come opens nothing
		ApiRequest.getRequestQueue().stop();
		ClassDetailActivity detail = next(manage, ClassDetailActivity.class);
		click(detail, R.id.student_call_over);
		// While the order is still pending, the roll call button starts nothing.
		assertNull(shadowOf(detail).getNextStartedActivity());
		ApiRequest.getRequestQueue().start();
		// Once the queue runs, the detail fills from the server's answer.
		assertEquals("初中初二物理", text(detail, R.id.choose_subject_tv));
		assertEquals("10人", text(detail, R.id.people_num_tv));
		assertEquals("12课次", text(detail, R.id.total_hour_tv));
		assertEquals("￥720.0", text(detail, R.id.total_amount_tv));
		assertEquals("2030年07月05日", text(detail, R.id.start_date_tv));
		assertEquals("2030年07月01日", text(detail, R.id.dealine_tv));
		assertEquals("一次性付费", text(detail, R.id.pay_ways_tv));
		// One-time payment hides the unit price row.
		assertEquals(View.GONE, detail.findViewById(R.id.unit_price_ll).getVisibility());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.cancel_class_tv).getVisibility());
		FlowLayout lessons = (FlowLayout) detail.findViewById(R.id.flowlayout);
		// One view per lesson, 12 for the 12 lessons; the first shows the start date's month and
		// day.
		waitFor(() -> lessons.getChildCount() == 12);
		assertEquals("07-05", ((TextView) lessons.getChildAt(0)).getText().toString());
		lessons.getChildAt(1).performClick();
		Intent one = shadowOf(detail).getNextStartedActivity();
		assertEquals(TeachPointTo.class.getName(), one.getComponent().getClassName());
		assertEquals(1002L, one.getLongExtra("SubjectId", 0));
		// The second lesson's view passes detail id 2.
		assertEquals(2, one.getIntExtra("TeacherSubjectDetailId", 0));
		// These extras are int here but long from the course roll call further on. getIntExtra and
		// getLongExtra return the default for an extra stored with the other type, so the getter
		// must match.
		assertEquals(223, one.getIntExtra("TeacherSubjectId", 0));
		click(detail, R.id.student_call_over);
		TeachPointTo all = next(detail, TeachPointTo.class);
		// -1 stands for the roll call of the whole class.
		assertEquals(-1, all.getIntent().getIntExtra("TeacherSubjectDetailId", 0));
	}

	@Test
	public void rollCallConfirmsTheStudentsMarkedPresent() {
		loginAs("13800000001");
		// the roll call of the whole class, as the class detail opens it
		Intent intent = new Intent(App.getAppContext(), TeachPointTo.class).putExtra("SubjectId", 1002L)
				.putExtra("TeacherSubjectDetailId", -1).putExtra("TeacherSubjectId", 223);
		// confirmed before the students have come: nothing is sent
		ApiRequest.getRequestQueue().stop();
		TeachPointTo call = open(TeachPointTo.class, intent);
		// Confirming before the students have come neither sends anything nor closes the screen.
		click(call, R.id.confirm_class);
		assertFalse(call.isFinishing());
		ApiRequest.getRequestQueue().start();
		// The two students load once the queue runs.
		waitFor(() -> call.adapter.getCount() == 2);
		assertEquals("李小明", text(row(call.adapter, 0), R.id.student_name));
		// nobody marked present: the server confirms nothing and the roll call stays open
		click(call, R.id.confirm_class);
		waitFor(() -> "没有可以确认的课次".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(call.isFinishing());
		// all_check marks every student present, so this confirm succeeds, closes the screen and
		// reports 2.
		click(call, R.id.all_check);
		click(call, R.id.confirm_class);
		waitFor(() -> call.isFinishing());
		assertEquals("已确认2人次上课", ShadowToast.getTextOfLatestToast());
	}

	/** The text of the message dialog shown last */
	static String alert() {
		// The message view is reached through the root of the latest dialog's view tree.
		return text(ShadowDialog.getLatestDialog().findViewById(R.id.alert_msg_tv).getRootView(), R.id.alert_msg_tv);
	}

	/** Picks the row of one of the subject popup's three lists */
	static void pick(PopupWindow popup, int list, int position) {
		ListView lv = (ListView) popup.getContentView().findViewById(list);
		// The row is clicked without a view, with the id the adapter gives for that position.
		lv.performItemClick(null, position, lv.getItemIdAtPosition(position));
	}

	/** Enters a place or plan text through the text screen, as the class screen asks for it */
	static void editText(AddClassActivity add, int row, String content) {
		click(add, row);
		// Robolectric only records the started intent. The test opens the text screen with it and
		// hands that screen's result back through receiveResult, as onActivityResult would receive
		// it.
		Intent asked = shadowOf(add).getNextStartedActivity();
		EditTextActivity edit = open(EditTextActivity.class, asked);
		type(edit, R.id.self_intro_et, content);
		click(edit, R.id.commit_tv);
		shadowOf(add).receiveResult(asked, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
	}

	/** Today, through the date picker */
	static void pickToday(AddClassActivity add, int row) {
		click(add, row);
		// The picker starts at today, so confirming it keeps today.
		ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv).performClick();
	}

	@Test
	public void addClassFromTheAddMenuPublishesIt() {
		// A new account starts without classes, so the published class is item 0 afterwards.
		register();
		home();
		CourseManageActivity manage = open(CourseManageActivity.class);
		click(manage, R.id.course_manager_tv);
		// course_manager_tv opens the add menu as a dialog.
		ShadowDialog.getLatestDialog().findViewById(R.id.add_class_btn).performClick();
		AddClassActivity add = next(manage, AddClassActivity.class);
		click(add, R.id.choose_subject_ll);
		assertTrue(add.subjectPopup.isShowing());
		// One row in each of the three lists; choosing in the third sets the subject and closes
		// the popup.
		pick(add.subjectPopup, R.id.popup_lv1, 1);
		pick(add.subjectPopup, R.id.popup_lv2, 1);
		pick(add.subjectPopup, R.id.popup_lv3, 1);
		assertEquals("初中初二数学", text(add, R.id.choose_subject_tv));
		assertFalse(add.subjectPopup.isShowing());
		type(add, R.id.class_name, "周末数学班");
		type(add, R.id.people_num_et, "8");
		type(add, R.id.total_hour_et, "10");
		type(add, R.id.total_price, "800");
		pickToday(add, R.id.choose_deadline_ll);
		pickToday(add, R.id.class_start_date_ll);
		Calendar today = Calendar.getInstance();
		// Calendar months start at 0, hence the +1; the date shows without leading zeros.
		assertEquals(today.get(Calendar.YEAR) + "年" + (today.get(Calendar.MONTH) + 1) + "月" + today.get(Calendar.DAY_OF_MONTH) + "日",
				text(add, R.id.dealine_tv));
		editText(add, R.id.class_place_ll, "红谷滩万达广场");
		editText(add, R.id.class_plan_linearlayout, "每周日上午");
		assertEquals("红谷滩万达广场", text(add, R.id.class_place_tv));
		click(add, R.id.ok_imgBtn);
		// Publishing answers asynchronously, so the test waits for the result dialog.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog);
		assertEquals("班课发布成功", alert());
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
		// Confirming the result dialog closes the class screen.
		assertTrue(add.isFinishing());
		CourseListEntity added = courses().courseAdapter.getItem(0);
		assertEquals(2, added.getSubjectType());
		assertEquals("周末数学班", added.getTeachClassName());
		assertEquals(800, (int) added.getTotalAmount());
		assertEquals("红谷滩万达广场", added.getTeachAddress());
	}

	/** The class screen in edit mode, opened from the class row of the list */
	Intent editClassIntent() {
		// Stops at the started intent so a test can change its extras before opening the screen.
		CourseManageActivity manage = courses();
		row(manage.courseAdapter, indexOf(manage.courseAdapter, 1002)).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.compile_class).performClick();
		Intent intent = shadowOf(manage).getNextStartedActivity();
		assertEquals(AddClassActivity.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void editClassFromTheListSavesIt() {
		loginAs("13800000001");
		AddClassActivity edit = open(AddClassActivity.class, editClassIntent());
		assertEquals("编辑班课", text(edit, R.id.class_title_name));
		assertEquals("初中初二物理", text(edit, R.id.choose_subject_tv));
		assertEquals("暑期物理提高班", text(edit, R.id.class_name));
		assertEquals("720", text(edit, R.id.total_price));
		assertEquals("2030年07月05日", text(edit, R.id.class_start_date_tv));
		click(edit, R.id.ok_imgBtn);
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog);
		assertEquals("班课修改成功", alert());
	}

	@Test
	public void classScreenRefusesIncompleteInput() {
		loginAs("13800000001");
		AddClassActivity add = open(AddClassActivity.class);
		click(add, R.id.ok_imgBtn);
		// An empty form is refused first for the missing subject.
		assertEquals("科目不能为空", alert());
		// an old class whose start has passed
		Intent intent = editClassIntent();
		((CourseListEntity) intent.getSerializableExtra("ClassEntity")).setClassStartDate("2020-01-01T00:00:00");
		AddClassActivity edit = open(AddClassActivity.class, intent);
		click(edit, R.id.ok_imgBtn);
		assertEquals("开课时间不能早于当前日期", alert());
		pickToday(edit, R.id.class_start_date_ll);
		click(edit, R.id.insert_study_remaining);
		// Allowing late joiners shows the join price row, which must then be filled.
		assertEquals(View.VISIBLE, edit.findViewById(R.id.hide_insert_price).getVisibility());
		type(edit, R.id.insert_price, "");
		click(edit, R.id.ok_imgBtn);
		assertEquals("插班单价不能为空!", alert());
		type(edit, R.id.insert_price, "30");
		// paying per lesson: the total is lessons times the unit price, and can't be typed
		click(edit, R.id.selector_mode);
		edit.paymentPopup.getContentView().findViewById(R.id.buy_time_payment).performClick();
		assertEquals("按课次付款", text(edit, R.id.payment_name));
		// Paying per lesson makes the total field not focusable.
		assertFalse(edit.findViewById(R.id.total_price).isFocusable());
		click(edit, R.id.ok_imgBtn);
		// Per-lesson payment needs a unit price.
		assertEquals("课次单价不能为空!", alert());
		type(edit, R.id.total_hour_et, "2.5");
		type(edit, R.id.unit_price_et, "33");
		// Total is lessons × unit price with the fraction dropped: 2.5 × 33 = 82.5 shows 82, and
		// 3.5 × 33 = 115.5 shows 115.
		assertEquals("82", text(edit, R.id.total_price));
		type(edit, R.id.total_hour_et, "3.5");
		assertEquals("115", text(edit, R.id.total_price));
		// a number still being typed
		type(edit, R.id.total_hour_et, ".");
		// A lone dot counts as 0 in either field.
		assertEquals("0", text(edit, R.id.total_price));
		type(edit, R.id.unit_price_et, ".");
		assertEquals("0", text(edit, R.id.total_price));
		// None of the refused saves closed the screen.
		assertFalse(edit.isFinishing());
	}

	/** A class of the logged in teacher, as the class screen sends it */
	static void publishClass(String name) {
		// A one-slot array lets the lambda store the reply; a non-null reply ends the wait.
		String[] reply = new String[1];
		// Posts straight to the server API without the screen, for the logged-in account.
		ServerApi.postTeacherAddClassSubject("221", 0, "800", "", name, "1", "", 2, "10", "8", "2030年1月1日", "2030年1月8日", "红谷滩",
				"每周日", 2, r -> reply[0] = r, null);
		waitFor(() -> reply[0] != null);
	}

	@Test
	public void cancelClassNeedsAReasonAndClosesTheDetail() {
		// The new account's only class is the published one, so it is row 0.
		register();
		publishClass("寒假数学班");
		CourseManageActivity manage = courses();
		row(manage.courseAdapter, 0).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.see_class).performClick();
		ClassDetailActivity detail = next(manage, ClassDetailActivity.class);
		click(detail, R.id.cancel_class_tv);
		// The cancel screen is opened from the intent that the detail started.
		Intent asked = shadowOf(detail).getNextStartedActivity();
		CancelClassActivity cancel = open(CancelClassActivity.class, asked);
		click(cancel, R.id.commit_tv);
		// An empty reason is refused with a toast before anything is sent.
		assertEquals("取消原因不能为空", ShadowToast.getTextOfLatestToast());
		type(cancel, R.id.reason_et, "报名人数不足");
		click(cancel, R.id.commit_tv);
		waitFor(() -> cancel.isFinishing());
		assertEquals("班课已取消", ShadowToast.getTextOfLatestToast());
		// Success returns RESULT_OK; the detail receives it through receiveResult and finishes.
		assertEquals(Activity.RESULT_OK, shadowOf(cancel).getResultCode());
		shadowOf(detail).receiveResult(asked, Activity.RESULT_OK, null);
		assertTrue(detail.isFinishing());
		// The reloaded list shows the class as cancelled.
		assertEquals("已取消", text(row(courses().courseAdapter, 0), R.id.class_status_tv));
		// a class can be cancelled once
		CancelClassActivity again = open(CancelClassActivity.class, asked);
		type(again, R.id.reason_et, "报名人数不足");
		click(again, R.id.commit_tv);
		// The server refuses the second cancel, and the screen stays open.
		waitFor(() -> "该班课已结束或已取消".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(again.isFinishing());
	}

	@Test
	public void courseRowsOpenTheirRollCallsAndKeepCoursesWithOrders() {
		loginAs("13800000001");
		CourseManageActivity manage = courses();
		int index = indexOf(manage.courseAdapter, 1001);
		row(manage.courseAdapter, index).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.point_to).performClick();
		CoursePointTo point = next(manage, CoursePointTo.class);
		// The course's id travels as the extra ID.
		assertEquals(1001L, point.getIntent().getLongExtra("ID", 0));
		FlowLayout lessons = (FlowLayout) point.findViewById(R.id.flowlayout);
		waitFor(() -> lessons.getChildCount() > 0);
		assertEquals("初中初二数学", text(point, R.id.course_name));
		// The paid count equals the course's enterClassNumber.
		assertEquals(String.valueOf(manage.courseAdapter.getItem(index).getEnterClassNumber()), text(point, R.id.pay_number));
		assertEquals("第1课", ((TextView) lessons.getChildAt(0)).getText().toString());
		lessons.getChildAt(0).performClick();
		Intent one = shadowOf(point).getNextStartedActivity();
		assertEquals(1001L, one.getLongExtra("SubjectId", 0));
		// The first lesson's view passes detail id 1.
		assertEquals(1, one.getIntExtra("TeacherSubjectDetailId", 0));
		// A long here, unlike the int extra of the class roll call.
		assertEquals(221L, one.getLongExtra("TeacherSubjectId", 0));
		click(point, R.id.confirm_point_to);
		// The confirm button opens the roll call of the whole course, with -1.
		assertEquals(-1, next(point, TeachPointTo.class).getIntent().getIntExtra("TeacherSubjectDetailId", 0));
		// a course with a running order can't be deleted
		int count = manage.courseAdapter.getCount();
		row(manage.courseAdapter, index).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.delete_course).performClick();
		waitFor(() -> "该课程还有进行中的订单，不能删除".equals(ShadowToast.getTextOfLatestToast()));
		// The refused delete leaves the list size unchanged.
		assertEquals(count, manage.courseAdapter.getCount());
	}

	@Test
	public void editCourseFromTheListSavesItsLessonPackages() {
		loginAs("13800000001");
		CourseManageActivity manage = courses();
		row(manage.courseAdapter, indexOf(manage.courseAdapter, 1001)).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.compile_course).performClick();
		AddCourseActivity edit = next(manage, AddCourseActivity.class);
		assertEquals("编辑课程", text(edit, R.id.class_title_name));
		assertEquals("初中初二数学", text(edit, R.id.choose_subject_tv));
		assertEquals("一对一辅导", text(edit, R.id.class_name));
		// One item view per lesson package; the second holds 20 lessons at 90.
		assertEquals(2, edit.courseItemViews.size());
		assertEquals("20课次", ((Spinner) edit.courseItemViews.get(1).findViewById(R.id.course_name_sp)).getSelectedItem());
		assertEquals("90", text(edit.courseItemViews.get(1), R.id.course_price_et));
		click(edit, R.id.ok_imgBtn);
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog);
		assertEquals("课程修改成功", alert());
	}

	@Test
	public void addCourseFromTheAddMenuThenDeleteIt() {
		register();
		home();
		CourseManageActivity manage = open(CourseManageActivity.class);
		click(manage, R.id.course_manager_tv);
		ShadowDialog.getLatestDialog().findViewById(R.id.add_course_btn).performClick();
		AddCourseActivity add = next(manage, AddCourseActivity.class);
		click(add, R.id.choose_subject_ll);
		pick(add.popupWindow, R.id.popup_lv1, 1);
		pick(add.popupWindow, R.id.popup_lv2, 1);
		// Position 0 of the third list leaves the subject at grade level, as the shown name
		// confirms.
		pick(add.popupWindow, R.id.popup_lv3, 0);
		assertEquals("初中初二", text(add, R.id.choose_subject_tv));
		type(add, R.id.class_name, "一对一辅导");
		type(add, R.id.course_price_et, "120");
		click(add, R.id.add_course_item_btn);
		// Adds a second package row and removes it again, so one row remains.
		add.courseItemViews.get(1).findViewById(R.id.remove_course_btn).performClick();
		assertEquals(1, add.courseContainer.getChildCount());
		click(add, R.id.ok_imgBtn);
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog);
		assertEquals("课程添加成功", alert());
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
		assertTrue(add.isFinishing());
		CourseManageActivity list = courses();
		View course = row(list.courseAdapter, 0);
		assertEquals("初中初二", text(course, R.id.course_name_tv));
		assertEquals("课次单价 : 120元/课次", text(course, R.id.course_price_tv));
		course.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.point_to).performClick();
		// A course without orders opens no roll call; a toast says that no student has ordered.
		assertEquals("没有学生下单！", ShadowToast.getTextOfLatestToast());
		course.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.delete_course).performClick();
		// The list reloads after the deletion and ends empty.
		waitFor(() -> list.courseAdapter.getCount() == 0);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
	}
}
