/*
 * Tests the teacher's side of the task market against the server at AppConfig.SERVER_URL. Before
 * the first test, publishTasks registers a parent in a new city and publishes twelve tasks through
 * api, moving the parent about 1 km further north before each one. Every test then makes its own
 * teacher with teacher(), and openTaskList logs that teacher in at 30°N 115°E and opens the list.
 * From there the tests drive the list, filter, detail and grab screens, using row, text, pull and
 * record to read rows and imitate a finger. TasksMineTest reuses publishTasks, account, api and
 * these helpers.
 */
package com.drarivel.schomemaster.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Base64;
import java.util.Random;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import com.drarivel.schomemaster.AppScreens;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.base.App;
import com.drarivel.schomemaster.chat.DialogHelper;
import com.drarivel.schomemaster.chat.PrefsUtils;
import com.drarivel.schomemaster.config.AppConfig;
import com.drarivel.schomemaster.widget.pulltorefresh.PullToRefreshListView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * A teacher finds the open tasks of the city, page by page and sorted by distance, hears a task's
 * voice, opens its detail and grabs it.
 */
public class TasksBrowseTest extends AppScreens {

	/** What a phone records: the server keeps it as the task's voice */
	static final String VOICE = "IyFBTVIKPJEXFr5meeHgAeev8AAAAIA=";

	/** A city of its own, where a parent has published twelve tasks, the n-th n km north of the teacher */
	static String city;

	@Before
	public void publishTasks() {
		// city is static, so only the first test that runs publishes; the rest share its twelve
		// tasks and stay apart by using new teachers.
		if (city == null) {
			city = publishTasks(12)[0];
		}
	}

	@Test
	public void openTasksComePageByPageUntilTheLast() {
		NewTaskListActivity list = openTaskList(teacher(false));
		// The first page holds ten of the twelve tasks.
		assertEquals(10, list.taskAdapter.getCount());
		assertEquals(View.GONE, list.noDataView.getVisibility());
		// Row 0 is the pull-to-refresh header, so row 1 is the first task.
		View row = row(list.taskList, 1);
		assertEquals("￥20", text(row, R.id.task_reward_tv));
		assertEquals("数学", text(row, R.id.grade_subject_tv));
		// Unsorted, the farthest task comes first. The twelfth was published 12 × 0.009° north,
		// about 12 km at roughly 111 km per degree of latitude.
		assertEquals("12.0km", text(row, R.id.distance_tv));
		assertEquals("刘女士", text(row, R.id.parent_name_tv));
		// The voiceLength of 12 sent with each task shows as 12".
		assertEquals("12\"", text(row, R.id.voice_length_tv));
		pull(list.taskList, true);
		// The pull up loads page two, which adds the last two tasks.
		waitFor(() -> list.taskAdapter.getCount() == 12);
		pull(list.taskList, true);
		// With both pages loaded, a further pull only shows the toast and adds nothing.
		assertEquals("没有更多数据了~", ShadowToast.getTextOfLatestToast());
		assertEquals(12, list.taskAdapter.getCount());
	}

	@Test
	public void aTaskVoicePlaysUntilItsEndOrATap() {
		// Every source the player opens reports 12000 ms and is ready with no delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(12000, 0));
		NewTaskListActivity list = openTaskList(teacher(false));
		View row = row(list.taskList, 1);
		ImageView icon = (ImageView) row.findViewById(R.id.voice_iv);
		row.findViewById(R.id.play_voice_ll).performClick();
		// The first tap starts playback and the animation, the second stops it and puts back the
		// still icon, and the third starts it again.
		assertTrue(((AnimationDrawable) icon.getDrawable()).isRunning());
		row.findViewById(R.id.play_voice_ll).performClick();
		assertEquals(R.drawable.ic_record_left3, shadowOf(icon.getDrawable()).getCreatedFromResId());
		row.findViewById(R.id.play_voice_ll).performClick();
		assertEquals(1, list.playState);
		// Running the main looper 13 s on passes the 12 s length, so completion sets playState to
		// 2 and resets the icon.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
		assertEquals(2, list.playState);
		assertEquals(R.drawable.ic_record_left3, shadowOf(icon.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void tasksSortByDistanceOnEveryPage() {
		NewTaskListActivity list = openTaskList(teacher(false));
		click(list, R.id.filter_task_btn);
		TaskFilterActivity filter = next(list, TaskFilterActivity.class);
		((ListView) filter.findViewById(R.id.choice_teach_lv1)).performItemClick(null, 0, 0);
		((ListView) filter.findViewById(R.id.choice_teach_lv2)).performItemClick(null, 0, 0);
		// The first entry of each list is picked, then the choice is confirmed.
		click(filter, R.id.filter_tech_imgBtn);
		assertTrue(filter.isFinishing());
		Intent result = shadowOf(filter).getResultIntent();
		// That choice orders by distance, ascending.
		assertEquals("Distance ASC", result.getStringExtra("OrderCondit"));
		// Robolectric does not deliver the result by itself, so it is passed to the list along
		// with the intent that started the filter.
		shadowOf(list).receiveResult(filter.getIntent(), Activity.RESULT_OK, result);
		// Sorted, the nearest task comes first: 0.009° north, about 1.0 km.
		waitFor(() -> text(row(list.taskList, 1), R.id.distance_tv).equals("1.0km"));
		pull(list.taskList, true);
		waitFor(() -> list.taskAdapter.getCount() == 12);
		// Page two keeps the order, so the last two rows are the 11 km and 12 km tasks.
		assertEquals("11.0km", text(row(list.taskList, 11), R.id.distance_tv));
		assertEquals("12.0km", text(row(list.taskList, 12), R.id.distance_tv));
	}

	@Test
	public void aResetFilterSortsNoMore() {
		TaskFilterActivity filter = open(TaskFilterActivity.class);
		((ListView) filter.findViewById(R.id.choice_teach_lv2)).performItemClick(null, 1, 0);
		// Reset drops the selection made just before, so confirming returns empty order and where
		// conditions.
		click(filter, R.id.filter_reset_button);
		click(filter, R.id.filter_tech_imgBtn);
		assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
		assertEquals("", shadowOf(filter).getResultIntent().getStringExtra("OrderCondit"));
		assertEquals("", shadowOf(filter).getResultIntent().getStringExtra("WhereCondit"));
	}

	@Test
	public void anEmptyCityOrAFailedReplyShowsNoTasks() {
		login(teacher(false), "123456");
		// The city is set the same way openTaskList sets it, but to a name no task was published
		// in.
		PrefsUtils.putString(App.getAppContext(), "PREF_KEY_CHOOOSED_CITY", "测试" + phone());
		NewTaskListActivity empty = open(NewTaskListActivity.class);
		// pageCount becoming 1 is taken as the handled reply; with no tasks, the no-data view
		// shows.
		waitFor(() -> empty.pageCount == 1);
		assertEquals(0, empty.taskAdapter.getCount());
		assertEquals(View.VISIBLE, empty.noDataView.getVisibility());
		// The server does not accept this session id, so the reply is refused with the
		// login-expired toast and the list stays on its no-data view.
		PrefsUtils.putString(App.getAppContext(), "PREF_KEY_SID", "expired");
		NewTaskListActivity failed = open(NewTaskListActivity.class);
		waitFor(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.VISIBLE, failed.noDataView.getVisibility());
	}

	@Test
	public void aTaskOpensWithItsDetailAndVoice() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(12000, 0));
		NewTaskListActivity list = openTaskList(teacher(false));
		GetTaskDetail detail = openFirstTask(list);
		// The detail holds the id as a string, so the list's id is compared through
		// String.valueOf.
		assertEquals(String.valueOf(list.tasks.get(0).TaskId), detail.taskDetail.TaskId);
		assertEquals("刘女士", detail.parentNameTextView.getText().toString());
		assertEquals("数学", detail.subjectTextView.getText().toString());
		assertEquals("60-80分", detail.averageTextView.getText().toString());
		assertEquals("￥：20.0", detail.rewardTextView.getText().toString());
		assertEquals("12\"", detail.voiceLengthTextView.getText().toString());
		click(detail, R.id.play_voice_ll);
		assertTrue(((AnimationDrawable) ((ImageView) detail.findViewById(R.id.voice_iv)).getDrawable()).isRunning());
	}

	@Test
	public void aTeacherWithACourseGrabsATask() throws Exception {
		// This teacher has the ten-lesson course that the grab screen offers.
		GetTaskDetail detail = openFirstTask(openTaskList(teacher(true)));
		click(detail, R.id.rob_task_btn);
		RobTaskActivity rob = next(detail, RobTaskActivity.class);
		View course = ((ViewGroup) rob.findViewById(R.id.container_class_hour_ll)).getChildAt(0);
		// The first row of the course container is that course, shown with its lesson count, name
		// and unit price.
		assertEquals("课次:10 名称:10课次 单价:100", text(course, R.id.class_hour_tv));
		course.performClick();
		// Choosing it costs 10 × 100 = 1000.0, and the total adds the task's reward of 20 for
		// 1020.0.
		assertEquals("1000.0元", text(rob, R.id.cost_class_tv));
		assertEquals("共计：1020.0元", text(rob, R.id.cost_total_tv));
		// A hold of 3.1 s is shown as 3".
		record(rob, 3100);
		assertEquals("3\"", text(rob, R.id.voice_length_tv));
		click(rob, R.id.submit_tv);
		waitFor(() -> "抢单成功，请等待家长选择".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(rob.isFinishing());
		// After the grab, the teacher's task screen opens and shows the one grabbed task.
		TaskManageActivity mine = next(rob, TaskManageActivity.class);
		waitFor(() -> mine.adapter.getCount() == 1);
	}

	@Test
	public void aGrabNeedsAVoiceOfThreeSecondsAndACourseAndComesOnce() throws Exception {
		GetTaskDetail detail = openFirstTask(openTaskList(teacher(true)));
		click(detail, R.id.rob_task_btn);
		RobTaskActivity rob = next(detail, RobTaskActivity.class);
		// With no voice recorded, submitting asks for the training plan to be explained.
		click(rob, R.id.submit_tv);
		assertEquals("请说明培训计划", ShadowToast.getTextOfLatestToast());
		// A hold of 0 ms is refused as too short and leaves no voice, so the next submit is
		// refused the same way.
		record(rob, 0);
		assertEquals("录音时间太短", ShadowToast.getTextOfLatestToast());
		click(rob, R.id.submit_tv);
		assertEquals("请说明培训计划", ShadowToast.getTextOfLatestToast());
		record(rob, 3100);
		View course = ((ViewGroup) rob.findViewById(R.id.container_class_hour_ll)).getChildAt(0);
		// A second tap unselects the course and the cost falls to 0.00, so submitting asks for
		// lessons to be chosen.
		course.performClick();
		course.performClick();
		assertEquals("0.00元", text(rob, R.id.cost_class_tv));
		click(rob, R.id.submit_tv);
		assertEquals("请选择课次", ShadowToast.getTextOfLatestToast());
		// the teacher grabbed it meanwhile on another phone
		api("Teachers/TeacherRobTask", "Sid", PrefsUtils.getString(App.getAppContext(), "PREF_KEY_SID"), "TaskCode",
				detail.taskDetail.TaskCode, "CourseValue", "10", "CourseName", "10课次", "CoursePrice", "100", "VoiceData", VOICE, "VoiceLength", "3");
		// Selecting the course again lets the submit reach the server, which refuses a second grab
		// of the same task.
		course.performClick();
		click(rob, R.id.submit_tv);
		waitFor(() -> "您已经抢过这个任务了".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(rob.isFinishing());
		// The screen stays open and its progress dialog has been dismissed.
		assertNull(DialogHelper.progressDialog);
	}

	@Test
	public void aTeacherWithoutACourseIsOfferedToAddOne() {
		GetTaskDetail detail = openFirstTask(openTaskList(teacher(false)));
		click(detail, R.id.rob_task_btn);
		// A teacher without a course gets an offer to add one from the grab button; confirming
		// closes the offer and starts AddCourseActivity.
		Dialog offer = ShadowDialog.getLatestDialog();
		offer.findViewById(R.id.btn_confirm).performClick();
		assertFalse(offer.isShowing());
		assertEquals(AddCourseActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}

	// ---- the teacher, the parent and the server ----

	/** Logs a teacher in where the tasks are, and opens the task list from the main screen */
	static NewTaskListActivity openTaskList(String teacher) {
		login(teacher, "123456");
		// These are the tasks' city and the point 30°N 115°E, from which the parent's positions
		// lie 1 to 12 km north.
		PrefsUtils.putString(App.getAppContext(), "PREF_KEY_CHOOOSED_CITY", city);
		PrefsUtils.putFloat(App.getAppContext(), "PREF_KEY_LAT", 30f);
		PrefsUtils.putFloat(App.getAppContext(), "PREF_KEY_LNG", 115f);
		MainActivity main = open(MainActivity.class);
		click(main, R.id.accept_task_ll);
		NewTaskListActivity list = next(main, NewTaskListActivity.class);
		// The list loads its first page after opening, so this waits for rows.
		waitFor(() -> list.taskAdapter.getCount() > 0);
		return list;
	}

	/** A new teacher's phone; with a course, the teacher gives ten maths lessons at 100 each */
	static String teacher(boolean withCourse) {
		String phone = phone();
		String sid = account(phone);
		if (withCourse) {
			// Adds one course of ten lessons at 100 each under subject 221, the course the grab
			// screen then lists.
			api("Teachers/PostTeacherAddSubject", "Sid", sid, "SubjectId", "221", "TeachClassName", "一对一辅导", "TeacherSubjectId", "0",
					"CourseList", "[{\"Name\":\"10课次\",\"Number\":10,\"UnitPrice\":100}]");
		}
		return phone;
	}

	/**
	 * A new city where a new parent publishes the tasks, each 1 km further north of 30°N 115°E;
	 * returns the city and the parent's session
	 */
	static String[] publishTasks(int count) {
		// 测试 followed by a random phone number gives a new city name on each call.
		String city = "测试" + phone();
		String sid = account(phone());
		// Sets the parent's city, where the tasks are published, and the name shown on every row
		// and detail.
		api("Users/UserInfoByAttribute", "Sid", sid, "FieldName", "City", "FieldValue", city);
		api("Users/UserInfoByAttribute", "Sid", sid, "FieldName", "Name", "FieldValue", "刘女士");
		for (int i = 1; i <= count; i++) {
			// The parent moves before each task, so the i-th one is published at 30 + 0.009·i, for
			// example 30.027 when i is 3.
			api("Users/SetPosition", "Sid", sid, "Lat", String.valueOf(30 + 0.009 * i), "Lng", "115");
			// Sends the reward, subject, average score and voice length that the list and detail
			// tests expect.
			api("Task/TaskPublish", "Sid", sid, "Reward", "20", "Subject", "数学", "Grade", "初二", "TaskDays", "7", "AvgScore",
					"60-80分", "VoiceData", VOICE, "voiceLength", "12", "TeacherSubjectId", "-1");
		}
		// The parent's session is returned too, so that TasksMineTest can act as that parent.
		return new String[] { city, sid };
	}

	static String phone() {
		// 10000000 plus a value below 90000000 always has eight digits, so the number has eleven.
		return "137" + (10000000 + new Random().nextInt(90000000));
	}

	/** Registers the phone; returns its session */
	static String account(String phone) {
		// A code is requested for the phone before SetPassword uses it; the password 123456 is the
		// one the tests log in with.
		api("Users/GetVerifyCode", "Mobile", phone, "BusId", "1");
		return data(api("Users/SetPassword", "Account", phone, "Password", "123456", "VerifyCode", smsCode(phone)))
				.get("Sid").getAsString();
	}

	static JsonObject data(JsonObject reply) {
		// The single record of a reply sits under DataInfo.SingleData.
		return reply.getAsJsonObject("DataInfo").getAsJsonObject("SingleData");
	}

	/** What the other side of the platform (a parent, another phone) asks the server */
	static JsonObject api(String name, String... fields) {
		try {
			StringBuilder body = new StringBuilder();
			// Fields come as name, value pairs, and an odd count throws on the missing value.
			// Names are sent as given, and values are URL-encoded as UTF-8.
			for (int i = 0; i < fields.length; i += 2) {
				body.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
			}
			HttpURLConnection c = (HttpURLConnection) new URL(AppConfig.SERVER_URL + "api/" + name).openConnection();
			// Allowing output makes HttpURLConnection send a POST; the body is written before the
			// reply is read.
			c.setDoOutput(true);
			c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
			JsonObject reply = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
			// A StatusCode other than 1 fails the test, with the call's name and the whole reply
			// as the message.
			assertEquals(name + " " + reply, 1, reply.get("StatusCode").getAsInt());
			return reply;
		} catch (IOException e) {
			// The exception is wrapped unchecked, so callers need no throws clause.
			throw new RuntimeException(e);
		}
	}

	// ---- the screens ----

	/** Taps the first task of the list and waits for its detail */
	static GetTaskDetail openFirstTask(NewTaskListActivity list) {
		((ListView) list.taskList.getChildAt(0)).performItemClick(null, 1, 0);
		// Position 1 is the first task, after the header.
		GetTaskDetail detail = next(list, GetTaskDetail.class);
		// The detail arrives after the screen opens, so this waits for it.
		waitFor(() -> detail.taskDetail != null);
		return detail;
	}

	/** Holds the record button for the time given; the phone's microphone leaves its recording in the file */
	static void record(RobTaskActivity rob, long millis) throws Exception {
		View button = rob.findViewById(R.id.record_voice_imgBtn);
		// Both events share the same down time, and the up event's time is millis later.
		long t = SystemClock.uptimeMillis();
		button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		// While the button is held, the recording file is filled with the decoded VOICE, so
		// submitting finds a voice to send.
		Files.write(Paths.get(AppConfig.VOICE_DIR, "temp_voice.amr"), Base64.getDecoder().decode(VOICE));
		// A real sleep makes the hold last millis as the screen measures it; 3100 shows as 3".
		Thread.sleep(millis);
		button.dispatchTouchEvent(MotionEvent.obtain(t, t + millis, MotionEvent.ACTION_UP, 5, 5, 0));
		waitFor(() -> true);
	}

	/** The row at the list's position (0 is the pull-to-refresh header) */
	static View row(PullToRefreshListView list, int position) {
		ListView view = (ListView) list.getChildAt(0);
		// The row is built afresh from the adapter, so rows that are not on screen can be read as
		// well.
		return view.getAdapter().getView(position, null, view);
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	/** Drags the list down from its top, or up at its end, as far as a finger does */
	static void pull(PullToRefreshListView list, boolean up) {
		ListView view = (ListView) list.getChildAt(0);
		// For a pull up the list is first moved to its last item, and for a pull down to its
		// first, which is where a drag counts as a pull.
		view.setSelection(up ? view.getCount() - 1 : 0);
		waitFor(() -> true);
		long t = SystemClock.uptimeMillis();
		// The drag starts at mid-height and moves 300 px; with a height of 800 it goes from 400 to
		// 100 when pulling up.
		float from = list.getHeight() / 2f, to = from + (up ? -300 : 300);
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, from, 0));
		// A move half-way is sent before the final one, so the drag arrives in two steps.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, (from + to) / 2, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, to, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, to, 0));
		waitFor(() -> true);
	}
}
