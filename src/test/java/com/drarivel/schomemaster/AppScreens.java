/*
 * Base class for Robolectric screen tests. Before each test class, it starts the StubServer and
 * copies System.out into a buffer, so a test can search what the server printed. After each test,
 * it resets process-wide state that would otherwise carry into the next test. Its helpers open
 * activities, follow the intent a screen started last, type, click, pump the main looper until a
 * condition holds, and log in through the login screen.
 */
package com.drarivel.schomemaster;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URI;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.drarivel.schomemaster.activity.LoginActivity;
import com.drarivel.schomemaster.api.ApiRequest;
import com.drarivel.schomemaster.base.App;
import com.nineoldandroids.animation.ValueAnimator;
import com.parse.Parse;

import stubserver.StubServer;

/**
 * What the screen tests share: the stand-in server, waiting for its replies, moving between screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppScreens {

	/** What the server printed: its console stands in for the SMS */
	private static final StringBuffer console = new StringBuffer();

	/** On the port of the app's server setting */
	@BeforeClass
	public static void startServer() {
		// The tee is installed once per JVM. Without this check, every test class would wrap the
		// stream again and copy each line more than once.
		if (!(System.out instanceof ConsoleTee)) {
			System.setOut(new ConsoleTee(System.out, console));
		}
		// The port comes from the server.url property when it is set, otherwise from the default
		// URL (8085), so the app and the server use the same one.
		StubServer.start(URI.create(System.getProperty("server.url", "http://127.0.0.1:8085/")).getPort());
	}

	/** The app's process-wide state outlives a test's Application: start the next one logged out */
	@After
	public void endProcess() throws Exception {
		App.setUser(null);
		// Answers and animations that come after a test would reach the next test's screens
		ApiRequest.getRequestQueue().cancelAll(new RequestQueue.RequestFilter() {
			@Override
			public boolean apply(Request<?> request) {
				return true;
			}
		});
		ValueAnimator.clearAllAnimations();
		// Parse is set up once a process; its offline queue is never started here
		Field queue = Parse.class.getDeclaredField("eventuallyQueue");
		queue.setAccessible(true);
		queue.set(null, null);
		Method destroy = Parse.class.getDeclaredMethod("destroy");
		destroy.setAccessible(true);
		// destroy is private and static, hence setAccessible and the null receiver.
		destroy.invoke(null);
	}

	/** Runs the main looper until the condition holds: the server answers on Volley's threads */
	public static void waitFor(BooleanSupplier condition) {
		// A ten-second budget in wall-clock time, because replies come from real worker threads,
		// not from the paused looper clock.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Runs the main-thread tasks queued so far, which delivers callbacks that worker
			// threads posted since the last round.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			// The condition is checked before the deadline, so a condition that became true late
			// still passes. A failed assertion ends the loop.
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				// A short real sleep gives the worker threads time to make progress between
				// rounds.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	public static <T extends Activity> T open(Class<T> cls, Intent intent) {
		// setup takes the activity through create, start, post-create, resume and visible, so its
		// views exist when it is returned.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	public static <T extends Activity> T open(Class<T> cls) {
		return open(cls, null);
	}

	/** Opens the screen that the activity started last, with the intent it was given */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Activity from, Class<T> expected) {
		// getNextStartedActivity also removes the intent from the queue, so each started screen is
		// followed only once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertTrue("no screen was started", intent != null);
		assertTrue("started " + intent.getComponent(), intent.getComponent().getClassName().equals(expected.getName()));
		// The new activity gets the same intent, so it sees the extras the previous screen put in.
		return open(expected, intent);
	}

	public static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	public static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		// Asserting first gives a readable failure when the id is not in the current layout,
		// instead of a NullPointerException.
		assertTrue("no view " + id, view != null);
		view.performClick();
	}

	/** The last verification code that the server sent to the phone */
	public static String smsCode(String phone) {
		// Searches everything printed in this JVM, earlier tests included. The loop keeps the last
		// match, so a code sent later wins over an earlier one.
		Matcher m = Pattern.compile("SMS to " + phone + ": verification code (\\d+)").matcher(console);
		String code = null;
		while (m.find()) {
			code = m.group(1);
		}
		assertTrue("no code sent to " + phone, code != null);
		return code;
	}

	/** Logs in through the login screen, as a user does */
	public static void login(String phone, String password) {
		LoginActivity login = open(LoginActivity.class);
		type(login, R.id.phone_number_et, phone);
		type(login, R.id.password_et, password);
		click(login, R.id.login_btn);
		// Logged in once the chat login is over and the main screen is started; tests open their own
		waitFor(() -> App.getUserInfo() != null && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		// Drops the started main screen, so a later next() in the test cannot pick it up.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
	}
}
