/*
 * Checks logging out from the settings and rebinding the phone from the profile. The logout test
 * expects the session to be gone from App, the prefs and the chat client, and the login screen to
 * be filled with the old phone. The rebind tests register a fresh account through
 * StartAccountRegisterTest.register, reach the bind screen from the profile with openRebind, and
 * ask for a code with askCode. They then expect either the new phone and session, or the refusals
 * for a short number, a short password and a phone another account holds.
 */
package com.drarivel.schomemaster.activity;

import static com.drarivel.schomemaster.activity.StartAccountRegisterTest.freshPhone;
import static com.drarivel.schomemaster.activity.StartAccountRegisterTest.home;
import static com.drarivel.schomemaster.activity.StartAccountRegisterTest.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import android.widget.EditText;
import android.widget.TextView;

import com.drarivel.schomemaster.AppScreens;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.base.App;
import com.drarivel.schomemaster.chat.PrefsUtils;
import com.easemob.chat.EMChatManager;

/**
 * Logging out in the settings, and binding another phone from the profile.
 */
public class StartAccountSettingTest extends AppScreens {


	/**
	 * Reads a view's text; the cast throws if the id is not a TextView.
	 */
	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void logoutClearsTheSessionAndOffersTheLoginWithThePhone() {
		login("13800000002", "123456");
		SettingActivity setting = open(SettingActivity.class);
		click(setting, R.id.login_out_btn);
		LoginActivity login = next(setting, LoginActivity.class);
		// The login screen is prefilled with the phone of the account just logged out.
		assertEquals("13800000002", text(login, R.id.phone_number_et));
		assertTrue(setting.isFinishing());
		assertNull(App.getUserInfo());
		assertEquals("", PrefsUtils.getString(setting, "PREF_KEY_SID"));
		assertEquals("", PrefsUtils.getString(setting, "PREF_KEY_USER_JSON"));
		// Logout also signs the user out of the chat client, which then has no current user.
		assertNull(EMChatManager.getInstance().getCurrentUser());
	}

	/** The profile's phone row of the logged-in user, which has a phone: the rebind screen */
	private static BindPhoneActivity openRebind() {
		// home waits for the common info before the profile opens; the screen it returns is not
		// needed.
		home();
		ProfileSettingActivity profile = open(ProfileSettingActivity.class);
		// Waiting for the phone to show means the profile has loaded the user before its row is
		// tapped.
		waitFor(() -> !text(profile, R.id.phone_num_tv).isEmpty());
		click(profile, R.id.phone_num_ll);
		BindPhoneActivity bind = next(profile, BindPhoneActivity.class);
		// The title and the hint asking for the old password mark the rebind form, the one a user
		// who already has a phone gets.
		assertEquals("重新绑定", text(bind, R.id.title_tv));
		assertEquals("请输入原来的密码", ((EditText) bind.findViewById(R.id.setpsd_et)).getHint().toString());
		return bind;
	}

	private static void askCode(BindPhoneActivity bind, String phone) {
		type(bind, R.id.phone_number_et, phone);
		// As in registering, counting toasts first lets the wait end on the toast that answers
		// this request.
		int toasts = ShadowToast.shownToastCount();
		click(bind, R.id.verification_code_btn);
		waitFor(() -> ShadowToast.shownToastCount() > toasts);
	}

	@Test
	public void userRebindsAnotherPhoneWithItsSmsCode() {
		// A fresh account is used, so the rebind changes no phone that other tests log in with.
		register(freshPhone(), "abc123");
		String sid = App.getUserInfo().getSid();
		BindPhoneActivity bind = openRebind();
		String phone = freshPhone();
		askCode(bind, phone);
		assertEquals(bind.getString(R.string.server_has_send_message), ShadowToast.getTextOfLatestToast());
		assertFalse(bind.findViewById(R.id.verification_code_btn).isEnabled());
		type(bind, R.id.verification_code_et, smsCode(phone));
		type(bind, R.id.setpsd_et, "abc123");
		click(bind, R.id.regist_btn);
		waitFor(bind::isFinishing);
		assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
		assertEquals(phone, App.getUserInfo().getMobile());
		// Rebinding gives the user a new session id, which is also stored in the prefs.
		assertFalse(sid.equals(App.getUserInfo().getSid()));
		assertEquals(App.getUserInfo().getSid(), PrefsUtils.getString(bind, "PREF_KEY_SID"));
	}

	@Test
	public void bindingRefusesBadPhonesShortPasswordsAndAnotherAccountsPhone() {
		register(freshPhone(), "abc123");
		BindPhoneActivity bind = openRebind();
		// Only ten digits, so it is refused with the legal-phone toast.
		askCode(bind, "1380000000");
		assertEquals(bind.getString(R.string.please_enter_legal_phone), ShadowToast.getTextOfLatestToast());
		// This is the phone of the account the logout test logs into, so only the final bind
		// request is refused for it.
		askCode(bind, "13800000002");
		type(bind, R.id.verification_code_et, smsCode("13800000002"));
		// Five characters are refused on the screen itself, with no wait.
		type(bind, R.id.setpsd_et, "abc12");
		click(bind, R.id.regist_btn);
		assertEquals(bind.getString(R.string.password_too_short), ShadowToast.getTextOfLatestToast());
		type(bind, R.id.setpsd_et, "abc123");
		click(bind, R.id.regist_btn);
		waitFor(() -> "该手机号已被其他账号绑定".equals(ShadowToast.getTextOfLatestToast()));
		// After the server's refusal the screen stays open and the button is enabled again.
		assertFalse(bind.isFinishing());
		assertTrue(bind.findViewById(R.id.regist_btn).isEnabled());
	}
}
