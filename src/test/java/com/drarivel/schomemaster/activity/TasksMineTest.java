/*
 * Tests the list of tasks a teacher has grabbed. Before the first test, one parent's twelve tasks
 * are published through TasksBrowseTest.publishTasks. grab registers a teacher and grabs tasks for
 * it directly through the server. Each test then logs that teacher in and checks the list's
 * paging, a task's detail and cancelling, or a task its parent has already ordered. Reading rows
 * and pulling the list reuse TasksBrowseTest's helpers.
 */
package com.drarivel.schomemaster.activity;

import static com.drarivel.schomemaster.activity.TasksBrowseTest.account;
import static com.drarivel.schomemaster.activity.TasksBrowseTest.api;
import static com.drarivel.schomemaster.activity.TasksBrowseTest.phone;
import static com.drarivel.schomemaster.activity.TasksBrowseTest.pull;
import static com.drarivel.schomemaster.activity.TasksBrowseTest.row;
import static com.drarivel.schomemaster.activity.TasksBrowseTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import com.drarivel.schomemaster.AppScreens;
import com.drarivel.schomemaster.R;
import com.google.gson.JsonElement;

/**
 * The tasks a teacher grabbed: the list page by page, a task's detail and voice, cancelling it.
 */
public class TasksMineTest extends AppScreens {

	/** The city of the tasks and the session of the parent who published them */
	static String[] parent;

	@Before
	public void publishTasks() {
		// parent is static, so the tasks are published once and shared; each test grabs with a new
		// teacher.
		if (parent == null) {
			parent = TasksBrowseTest.publishTasks(12);
		}
	}

	@Test
	public void myTasksComePageByPageUntilTheLast() {
		String teacher = phone();
		// Eleven grabs fill the first page of ten and leave one for page two.
		grab(teacher, parent[0], 11);
		login(teacher, "123456");
		MainActivity main = open(MainActivity.class);
		click(main, R.id.manage_task_ll);
		TaskManageActivity mine = next(main, TaskManageActivity.class);
		waitFor(() -> mine.adapter.getCount() == 10);
		View row = row(mine.taskList, 1);
		assertEquals("数学", text(row, R.id.class_name_tv));
		// Each grab chose ten lessons at 100, so the total is 1000.0.
		assertEquals("总金额：1000.0元", text(row, R.id.total_money_tv));
		assertEquals("家长姓名：刘女士", text(row, R.id.parent_name_tv));
		// A new grab shows as waiting for the parent's choice.
		assertEquals("等待家长选择", text(row, R.id.task_state_tv));
		pull(mine.taskList, true);
		waitFor(() -> mine.adapter.getCount() == 11);
		pull(mine.taskList, true);
		// This screen's message lacks the ~ of the task list's.
		assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
		assertEquals(11, mine.adapter.getCount());
	}

	@Test
	public void aGrabbedTaskShowsItsDetailAndIsCancelledAfterAsking() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(12000, 0));
		String teacher = phone();
		// One grab is made; its task code is what the cancel result carries.
		String code = grab(teacher, parent[0], 1).get(0);
		TaskManageActivity mine = openMyTasks(teacher, 1);
		TaskManageDetailActivity detail = openFirst(mine);
		assertEquals("刘女士", text(detail, R.id.parent_name_tv));
		assertEquals("数学", text(detail, R.id.course_tv));
		assertEquals("60-80分", text(detail, R.id.average_tv));
		assertEquals("￥20.0", text(detail, R.id.reward_tv));
		assertEquals("12\"", text(detail, R.id.voice_length_tv));
		assertEquals("￥100.0", text(detail, R.id.unit_price_tv));
		assertEquals("￥1000", text(detail, R.id.total_price_tv));
		// The course total of 1000 plus the task's reward of 20.
		assertEquals("￥1020.0", text(detail, R.id.task_total_money_tv));
		assertEquals("10课次", text(detail, R.id.course_hour_tv));
		click(detail, R.id.play_voice_ll);
		assertTrue(((AnimationDrawable) ((ImageView) detail.findViewById(R.id.voice_iv)).getDrawable()).isRunning());

		click(detail, R.id.cancel_task_tv);
		Dialog ask = ShadowDialog.getLatestDialog();
		// Declining the question closes it and cancels nothing.
		ask.findViewById(R.id.btn_cancel).performClick();
		assertFalse(ask.isShowing());
		click(detail, R.id.cancel_task_tv);
		// Confirming sends the cancel.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
		// The reply comes as a new dialog, so the wait checks that one exists before reading its
		// message.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && "已取消抢单".equals(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.alert_msg_tv)));
		// Confirming that dialog finishes the detail, with the task's code as its result.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
		assertTrue(detail.isFinishing());
		Intent result = shadowOf(detail).getResultIntent();
		assertEquals(code, result.getStringExtra("KEY_TASK_CODE"));
		// The result is delivered by hand, because Robolectric does not return it by itself; the
		// list then drops the task with that code.
		shadowOf(mine).receiveResult(detail.getIntent(), Activity.RESULT_OK, result);
		assertEquals(0, mine.adapter.getCount());
	}

	@Test
	public void aTaskThatTheParentOrderedAwaitsPaymentAndStays() {
		String teacher = phone();
		// A parent of its own with a single task is used, so ordering it touches no other test's
		// tasks.
		String[] own = TasksBrowseTest.publishTasks(1);
		String code = grab(teacher, own[0], 1).get(0);
		// Fetches the parent's responses to the task; the only one is this teacher's grab.
		String response = api("Task/GetTaskResponseList", "Sid", own[1], "TaskCode", code).getAsJsonObject("DataInfo").getAsJsonArray("ListData")
				.get(0).getAsJsonObject().get("ResponseId").getAsString();
		// The parent orders the task with that response and no discount code.
		api("Task/PostOrderOfTask", "Sid", own[1], "TaskCode", code, "ResponseId", response, "DiscountCode", "");
		TaskManageActivity mine = openMyTasks(teacher, 1);
		assertEquals("等待家长付款", text(row(mine.taskList, 1), R.id.task_state_tv));
		// An ordered task no longer offers cancelling.
		assertEquals(View.INVISIBLE, openFirst(mine).cancelTaskTv.getVisibility());
	}

	static TaskManageActivity openMyTasks(String teacher, int count) {
		login(teacher, "123456");
		TaskManageActivity mine = open(TaskManageActivity.class);
		// Waits for exactly the number of tasks grabbed.
		waitFor(() -> mine.adapter.getCount() == count);
		return mine;
	}

	/** Taps the first of my tasks and waits for its detail */
	static TaskManageDetailActivity openFirst(TaskManageActivity mine) {
		// The tap goes to the row's task_item_rl view rather than to the list.
		row(mine.taskList, 1).findViewById(R.id.task_item_rl).performClick();
		TaskManageDetailActivity detail = next(mine, TaskManageDetailActivity.class);
		waitFor(() -> detail.taskEntity != null);
		return detail;
	}

	// ---- the teacher and the parent ----

	/** Registers the teacher, who grabs that many of the city's open tasks on another phone; returns their codes */
	static List<String> grab(String teacher, String city, int count) {
		String sid = account(teacher);
		List<String> codes = new ArrayList<>();
		// Pages are requested from 1 onward until enough codes are held. With a count of 11 and
		// ten tasks a page, page one gives ten grabs and page two gives one.
		for (int page = 1; codes.size() < count; page++) {
			for (JsonElement row : api("Teachers/TeacherFindTaskList", "Sid", sid, "City", city, "PageIndex", String.valueOf(page), "WhereCondit", "",
					"OrderCondit", "").getAsJsonObject("DataInfo").getAsJsonArray("ListData")) {
				String id = row.getAsJsonObject().get("TaskId").getAsString();
				// The list gives only ids, so each row's detail is fetched for the code the grab
				// needs.
				String code = TasksBrowseTest.data(api("Teachers/TeacherFindTaskDetail", "Sid", sid, "TaskID", id)).get("TaskCode").getAsString();
				// Once enough codes are held, the rest of the page is still looked up but not
				// grabbed.
				if (codes.size() < count) {
					// Grabs with ten lessons at 100 and a 3-second voice, which the list and
					// detail tests then show.
					api("Teachers/TeacherRobTask", "Sid", sid, "TaskCode", code, "CourseValue", "10", "CourseName", "10课次", "CoursePrice", "100",
							"VoiceData", TasksBrowseTest.VOICE, "VoiceLength", "3");
					codes.add(code);
				}
			}
		}
		return codes;
	}
}
