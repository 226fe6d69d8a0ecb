/*
 * Tests the main screen's home data, the web pages that it and the settings open, the update offer
 * and the city pick. The home screen fetches news, common info and a task tip asynchronously,
 * keeps them in App and prefs, and shows the kept news again on the next start. A lower installed
 * version triggers the update dialog and a download that is then deleted. The picked city goes
 * through PickCityActivity's filter, back to the main screen and into prefs, and the server keeps
 * it for the next login.
 */
package com.drarivel.schomemaster.activity;

import static com.drarivel.schomemaster.activity.StartAccountRegisterTest.forgetUser;
import static com.drarivel.schomemaster.activity.StartAccountRegisterTest.freshPhone;
import static com.drarivel.schomemaster.activity.StartAccountRegisterTest.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.drarivel.schomemaster.AppScreens;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.base.App;
import com.drarivel.schomemaster.chat.PrefsUtils;
import com.drarivel.schomemaster.entity.CityEntity;

/**
 * The main screen's home data, the web pages it and the settings open, and the city pick.
 */
public class StartAccountMainTest extends AppScreens {


	/**
	 * Reads the text of a TextView on the given screen.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void homeShowsNewsAndTheTaskTipAndKeepsTheCommonData() {
		// The cached articles are cleared so that the wait below proves they were fetched again.
		App.setSysArticles(null);
		MainActivity main = open(MainActivity.class);
		ViewPager pager = (ViewPager) main.findViewById(R.id.home_news_vp);
		// Waits for four separate asynchronous results: the pager adapter, the cached articles,
		// the common info JSON saved in prefs, and the tip text used when tasks are open.
		waitFor(() -> pager.getAdapter() != null && App.getSysArticles() != null
				&& !PrefsUtils.getString(main, "PREF_KEY_COMMON_INFO_JSON").isEmpty()
				&& "您所在的城市有超过".equals(text(main, R.id.accept_task_msg_start_tv)));
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(3, App.getSysArticles().size());
		assertEquals("hx_", App.getCommonInfo().EaseUserDB);
		assertFalse(PrefsUtils.getString(main, "PREF_KEY_CHECKSUM").isEmpty());
		// the count runs up to the number of open tasks in the default city
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(text(main, R.id.task_num_tv), Integer.parseInt(text(main, R.id.task_num_tv)) >= 3);
		// The tip row is clickable when tasks are open; the city test shows it unclickable when
		// there are none.
		assertTrue(main.acceptTaskLayout.isClickable());
		// the same version: no update offered
		assertNull(ShadowDialog.getLatestDialog());
		// the next start shows the kept news before the server answers
		MainActivity again = open(MainActivity.class);
		assertEquals(3, ((ViewPager) again.findViewById(R.id.home_news_vp)).getAdapter().getCount());
	}

	@Test
	public void aNewerVersionIsOfferedDownloadedAndChecked() {
		Application app = RuntimeEnvironment.getApplication();
		// Setting the installed version name to 0.9 makes the server's version newer, so the
		// update dialog is offered.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
		MainActivity main = open(MainActivity.class);
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
		File apk = new File(Environment.getExternalStorageDirectory(), "yuekebar/teacher.apk");
		// downloaded into yuekebar/; the few bytes are no package signed as this app: the check deletes them and the notice
		waitFor(() -> apk.getParentFile().isDirectory() && shadowOf(main.getSystemService(NotificationManager.class)).size() == 0);
		assertFalse(apk.exists());
	}

	private static String loadedUrl(WebViewActivity web) {
		return shadowOf((WebView) web.findViewById(R.id.common_wv)).getLastLoadedUrl();
	}

	@Test
	public void bannerAndSettingArticlesOpenInTheWebPage() {
		MainActivity main = open(MainActivity.class);
		ViewPager pager = (ViewPager) main.findViewById(R.id.home_news_vp);
		// The pager must already hold a page view, or there is nothing to click.
		waitFor(() -> pager.getAdapter() != null && pager.getChildCount() > 0 && App.getSysArticles() != null);
		pager.getChildAt(0).performClick();
		WebViewActivity news = next(main, WebViewActivity.class);
		assertEquals("暑期辅导季，名师一对一", text(news, R.id.title_tv));
		// The news page loads from the local server on any port with the article id in the path
		// and a numeric rd parameter.
		assertTrue(loadedUrl(news), loadedUrl(news).matches("http://127\\.0\\.0\\.1:\\d+/news/1\\?rd=\\d+"));

		SettingActivity setting = open(SettingActivity.class);
		click(setting, R.id.custom_protocol);
		WebViewActivity protocol = next(setting, WebViewActivity.class);
		assertEquals("用户协议", text(protocol, R.id.title_tv));
		assertTrue(loadedUrl(protocol), loadedUrl(protocol).matches("http://127\\.0\\.0\\.1:\\d+/article/2\\?rd=\\d+"));
	}

	@Test
	public void pickedCityIsShownKeptAndToldToTheServer() {
		String phone = freshPhone();
		register(phone, "abc123");
		// The controller is kept so that main can be paused and resumed around receiveResult, the
		// order in which Android returns a result to an activity.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		click(main, R.id.city_tv);
		Intent request = shadowOf(main).getNextStartedActivity();
		PickCityActivity pick = open(PickCityActivity.class, request);
		ListView list = (ListView) pick.findViewById(R.id.country_lv);
		// The full count is kept to prove that clearing the filter restores every city.
		int all = list.getAdapter().getCount();
		// The filter matches romanised names, so "changsha" puts that city first and the prefix
		// "jiuj" leaves a single city.
		type(pick, R.id.city_et, "changsha");
		assertEquals("长沙", ((CityEntity) list.getAdapter().getItem(0)).getName());
		type(pick, R.id.city_et, "");
		assertEquals(all, list.getAdapter().getCount());
		type(pick, R.id.city_et, "jiuj");
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("九江", ((CityEntity) list.getAdapter().getItem(0)).getName());
		// Picking a city finishes the screen with RESULT_OK and toasts the city's name.
		list.performItemClick(null, 0, 0);
		assertTrue(pick.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
		assertEquals("九江", ShadowToast.getTextOfLatestToast());

		controller.pause();
		shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
		controller.resume();
		assertEquals("九江", text(main, R.id.city_tv));
		// The choice is kept in prefs as well as shown.
		assertEquals("九江", PrefsUtils.getString(main, "PREF_KEY_CHOOOSED_CITY"));
		// no open task there: the tip counts the parents instead
		waitFor(() -> "已经有".equals(text(main, R.id.accept_task_msg_start_tv)));
		assertFalse(main.acceptTaskLayout.isClickable());
		// the server keeps the city: the next login brings it back
		forgetUser();
		login(phone, "abc123");
		assertEquals("九江", App.getUserInfo().getCity());
	}
}
