/*
 * Registers accounts through the login and register screens, and holds the helpers the other
 * account tests build on. askCode opens the register screen from the login screen and waits for
 * whatever toast answers the code request. register then types the SMS code and a password, and
 * waits until App holds a user. home waits for the common info, and forgetUser clears the stored
 * session. The two tests check a successful registration, and the refusals for a taken phone, a
 * short password and a wrong code.
 */
package com.drarivel.schomemaster.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import android.widget.Button;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.drarivel.schomemaster.AppScreens;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.base.App;
import com.drarivel.schomemaster.chat.PrefsUtils;
import com.drarivel.schomemaster.widget.CustomAlertDialog;

/**
 * Registering from the login screen with the SMS code; the accounts that the other account tests change come from here.
 */
public class StartAccountRegisterTest extends AppScreens {

	/**
	 * One generator is shared by every freshPhone call in the run.
	 */
	private static final Random RND = new Random();

	/** A phone number that no account has */
	public static String freshPhone() {
		// The %08d pads to eight digits, so nextInt returning 4213 gives 13700004213; the number
		// always has eleven digits.
		return "137" + String.format("%08d", RND.nextInt(100000000));
	}

	/** The main screen, once it has the common info (subjects, types, chat prefix) that later screens read */
	public static MainActivity home() {
		MainActivity main = open(MainActivity.class);
		// The teach type being set is taken as the sign that the common info has loaded, which
		// screens opened afterwards read.
		waitFor(() -> App.getCommonInfo().getTeachType() != null);
		return main;
	}

	/** Opens the register screen from the login screen and has a code sent to the phone */
	static RegisterActivity askCode(String phone) {
		LoginActivity login = open(LoginActivity.class);
		click(login, R.id.regist_tv);
		RegisterActivity register = next(login, RegisterActivity.class);
		type(register, R.id.phone_number_et, phone);
		// The count is taken before the click so that the wait ends on the reply's own toast and
		// not on one shown earlier. That toast may be a success or a refusal, which callers then
		// assert.
		int toasts = ShadowToast.shownToastCount();
		click(register, R.id.verification_code_btn);
		waitFor(() -> ShadowToast.shownToastCount() > toasts);
		return register;
	}

	/** Registers a new account through the screens; its user is logged in after */
	public static RegisterActivity register(String phone, String password) {
		RegisterActivity register = askCode(phone);
		type(register, R.id.verification_code_et, smsCode(phone));
		type(register, R.id.setpsd_et, password);
		click(register, R.id.regist_btn);
		// The reply is handled asynchronously, and the user info becoming non-null is what tells
		// callers the account exists and is logged in.
		waitFor(() -> App.getUserInfo() != null);
		return register;
	}

	/** Drops the logged-in user as the logout does, without the screens */
	public static void forgetUser() {
		// Both keys are set to empty strings, the same values the logout test finds after a real
		// logout.
		PrefsUtils.putString(App.getAppContext(), "PREF_KEY_SID", "");
		PrefsUtils.putString(App.getAppContext(), "PREF_KEY_USER_JSON", "");
		App.setUser(null);
	}

	@Test
	public void newPhoneRegistersWithItsSmsCodeAndGoesOnToTheMainScreen() {
		String phone = freshPhone();
		RegisterActivity register = askCode(phone);
		assertEquals(register.getString(R.string.server_has_send_message), ShadowToast.getTextOfLatestToast());
		Button codeButton = (Button) register.findViewById(R.id.verification_code_btn);
		assertFalse(codeButton.isEnabled());
		// While disabled, the button shows a countdown ending in the text for "seconds until it
		// can be requested again".
		assertTrue(codeButton.getText().toString().endsWith("秒后再次获取"));
		type(register, R.id.verification_code_et, smsCode(phone));
		type(register, R.id.setpsd_et, "abc123");
		click(register, R.id.regist_btn);
		// Success shows a CustomAlertDialog; once it is up, the reply has been handled and the
		// user and prefs can be checked.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog);
		assertEquals(phone, App.getUserInfo().getMobile());
		assertEquals(App.getUserInfo().getSid(), PrefsUtils.getString(register, "PREF_KEY_SID"));
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		// The dialog's cancel button is the one that leads on to the main screen, and the register
		// screen finishes behind it.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
		next(register, MainActivity.class);
		assertTrue(register.isFinishing());
	}

	@Test
	public void takenPhoneShortPasswordAndWrongCodeAreRefused() {
		// That phone already has an account, so the server refuses the code and the button stays
		// enabled for another number.
		RegisterActivity taken = askCode("13800000001");
		assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
		assertTrue(taken.findViewById(R.id.verification_code_btn).isEnabled());

		String phone = freshPhone();
		RegisterActivity register = askCode(phone);
		// The appended 9 makes the code one digit too long, so it cannot match.
		type(register, R.id.verification_code_et, smsCode(phone) + "9");
		// This is six characters counting the trailing space, yet it is still refused as too
		// short, so the space is not counted. The assertion follows the click with no wait,
		// because the check needs no request.
		type(register, R.id.setpsd_et, "abc12 ");
		click(register, R.id.regist_btn);
		assertEquals(register.getString(R.string.password_too_short), ShadowToast.getTextOfLatestToast());
		type(register, R.id.setpsd_et, "abc123");
		click(register, R.id.regist_btn);
		// With a valid password, the wrong code gets as far as the server, whose refusal
		// re-enables the button and logs nobody in.
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(register.findViewById(R.id.regist_btn).isEnabled());
		assertNull(App.getUserInfo());
	}
}
