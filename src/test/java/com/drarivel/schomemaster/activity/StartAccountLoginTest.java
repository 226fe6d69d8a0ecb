/*
 * Tests LoginActivity. A guest reaches it from the mine screen and, with a seed account, ends on
 * the main screen with the session id saved in prefs and the chat user logged in. Bad input, no
 * network and the missing chat app are each refused at once with a toast and no progress dialog. A
 * wrong password is sent and answered by the server's message, and the user stays logged out.
 */
package com.drarivel.schomemaster.activity;

import static com.drarivel.schomemaster.activity.CoursesOrdersCoursesTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.drarivel.schomemaster.AppScreens;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.base.App;
import com.drarivel.schomemaster.chat.PrefsUtils;
import com.easemob.chat.EMChatManager;

/**
 * Account login: a seed account reaches the main screen; bad input and a wrong password keep the user out.
 */
public class StartAccountLoginTest extends AppScreens {


	@Test
	public void seedAccountLogsInFromTheMineScreenToChatAndTheMainScreen() {
		// a guest on the main screen, which has fetched the common info with the chat prefix
		MainActivity main = StartAccountRegisterTest.home();
		click(main, R.id.mine_imgBtn);
		MyProfileActivity mine = next(main, MyProfileActivity.class);
		// the guest's requests are answered first: a late "please log in" would log the new user out
		settle();
		click(mine, R.id.login_now_btn);
		LoginActivity login = next(mine, LoginActivity.class);
		// The login button stays disabled until both fields hold text.
		assertFalse(login.findViewById(R.id.login_btn).isEnabled());
		type(login, R.id.phone_number_et, "13800000001");
		type(login, R.id.password_et, "123456");
		assertTrue(login.findViewById(R.id.login_btn).isEnabled());
		click(login, R.id.login_btn);
		// Login is asynchronous, so the test waits for a started activity, then next() asserts it
		// is MainActivity.
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		next(login, MainActivity.class);
		assertTrue(login.isFinishing());
		assertEquals("王建国", App.getUserInfo().getName());
		assertEquals(App.getUserInfo().getSid(), PrefsUtils.getString(login, "PREF_KEY_SID"));
		assertFalse(App.getUserInfo().getSid().isEmpty());
		// The chat user is "hx_" followed by the user id; that prefix is the one in the common
		// info fetched by the main screen.
		assertEquals("hx_" + App.getUserInfo().getId(), EMChatManager.getInstance().getCurrentUser());
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void badInputNoNetworkAndNoWeChatAreRefusedBeforeAskingAndAWrongPasswordShowsTheServersMessage() {
		LoginActivity login = open(LoginActivity.class);
		// A 10-digit phone is refused at once, before any request.
		type(login, R.id.phone_number_et, "1380000000");
		type(login, R.id.password_et, "123456");
		click(login, R.id.login_btn);
		assertEquals(login.getString(R.string.please_enter_legal_phone), ShadowToast.getTextOfLatestToast());
		type(login, R.id.phone_number_et, "13800000001");
		// This password is seven characters counting the spaces, yet it is refused as too short,
		// so the spaces around it are not counted.
		type(login, R.id.password_et, " 12345 ");
		click(login, R.id.login_btn);
		assertEquals(login.getString(R.string.password_too_short), ShadowToast.getTextOfLatestToast());
		// offline
		ConnectivityManager network = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The active network is kept so that it can be restored; without that, the server request
		// at the end of this test would also be refused as offline.
		NetworkInfo online = network.getActiveNetworkInfo();
		shadowOf(network).setActiveNetworkInfo(null);
		type(login, R.id.password_et, "123456");
		click(login, R.id.login_btn);
		assertEquals(login.getString(R.string.network_unvailable), ShadowToast.getTextOfLatestToast());
		shadowOf(network).setActiveNetworkInfo(online);
		// no WeChat on the device for its sign-in
		click(login, R.id.wetchat_login_tv);
		assertEquals(login.getString(R.string.weixin_not_installed), ShadowToast.getTextOfLatestToast());
		// nothing was sent: no progress shown
		assertNull(ShadowDialog.getLatestDialog());

		type(login, R.id.password_et, "654321");
		click(login, R.id.login_btn);
		// The wrong password reaches the server, so the test waits for the server's message. The
		// progress dialog is then hidden, no user is cached and no screen is started.
		waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNull(App.getUserInfo());
		assertNull(shadowOf(login).peekNextStartedActivity());
	}
}
