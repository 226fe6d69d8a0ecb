/*
 * Tests the two password flows. The forgotten-password reset goes from the login link through
 * ResetPasswordOneActivity, which asks for a code, to ResetPasswordTwoActivity, which checks the
 * code and sets the password; success is proved by logging in with it. ChangePsdActivity, opened
 * from the settings, applies its own checks in order before the server checks the old password.
 * askResetCode returns step one whatever the outcome, so each caller decides whether it expects a
 * next screen or a refusal.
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

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.widget.TextView;

import com.drarivel.schomemaster.AppScreens;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.base.App;

/**
 * The forgotten password reset from the login screen, and the password change in the settings.
 */
public class StartAccountPasswordTest extends AppScreens {


	/** Step one of the reset from the login screen's link, with a code asked for the phone */
	private static ResetPasswordOneActivity askResetCode(String phone) {
		// The wait ends on either a started screen or a new toast, so the local refusal, which
		// comes at once, and the server's answer both return.
		LoginActivity login = open(LoginActivity.class);
		click(login, R.id.forget_psd_tv);
		ResetPasswordOneActivity one = next(login, ResetPasswordOneActivity.class);
		assertEquals(one.getString(R.string.reset_psd), ((TextView) one.findViewById(R.id.title_tv)).getText().toString());
		type(one, R.id.phone_number_et, phone);
		int toasts = ShadowToast.shownToastCount();
		click(one, R.id.next_step_tv);
		waitFor(() -> shadowOf(one).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > toasts);
		return one;
	}

	private static void toastSays(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void forgottenPasswordIsResetWithTheSmsCode() {
		String phone = freshPhone();
		register(phone, "abc123");
		forgetUser();
		ResetPasswordOneActivity one = askResetCode(phone);
		ResetPasswordTwoActivity two = next(one, ResetPasswordTwoActivity.class);
		assertTrue(one.isFinishing());
		// smsCode(phone) supplies the code for that phone; step one finishing shows it handed over
		// to step two.
		type(two, R.id.verification_code_et, smsCode(phone));
		type(two, R.id.password_et, "xyz789");
		click(two, R.id.next_step_tv);
		waitFor(two::isFinishing);
		assertEquals("密码已重置，请重新登录", ShadowToast.getTextOfLatestToast());
		login(phone, "xyz789");
		assertEquals(phone, App.getUserInfo().getMobile());
	}

	@Test
	public void resetRefusesBadAndUnknownPhonesShortPasswordsAndWrongCodes() {
		// Ten digits starting with 2 are refused before any request, with the legal-phone toast.
		ResetPasswordOneActivity bad = askResetCode("2380000000");
		assertEquals(bad.getString(R.string.please_enter_legal_phone), ShadowToast.getTextOfLatestToast());
		// This phone has no account in this test, so the server refuses the code, no screen starts
		// and the progress dialog is hidden.
		ResetPasswordOneActivity unknown = askResetCode(freshPhone());
		assertEquals("获取验证码失败", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(unknown).peekNextStartedActivity());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// a wrong code leaves the seed account as it was
		ResetPasswordTwoActivity two = next(askResetCode("13800000003"), ResetPasswordTwoActivity.class);
		// Appending 9 makes the code wrong, yet the five-character password is refused first, by
		// the screen itself.
		type(two, R.id.verification_code_et, smsCode("13800000003") + "9");
		type(two, R.id.password_et, "12345");
		click(two, R.id.next_step_tv);
		assertEquals(two.getString(R.string.psd_too_short), ShadowToast.getTextOfLatestToast());
		type(two, R.id.password_et, "abcdef");
		click(two, R.id.next_step_tv);
		// A wrong code is only reported by the server, so the test waits for the toast and step
		// two stays open.
		toastSays("验证码错误");
		assertFalse(two.isFinishing());
	}

	/** The settings' password entry of a logged-in user */
	private static ChangePsdActivity openChange() {
		SettingActivity setting = open(SettingActivity.class);
		click(setting, R.id.change_psd_tv);
		return next(setting, ChangePsdActivity.class);
	}

	/**
	 * Each call overwrites all three fields on the same screen before confirming, so the cases
	 * below do not leak into each other.
	 */
	private static void change(ChangePsdActivity change, String old, String psd, String confirm) {
		type(change, R.id.old_psd, old);
		type(change, R.id.new_psd_et, psd);
		type(change, R.id.confirm_new_psd_et, confirm);
		click(change, R.id.confirm_btn);
	}

	@Test
	public void loggedInUserChangesThePasswordInTheSettings() {
		String phone = freshPhone();
		register(phone, "abc123");
		ChangePsdActivity change = openChange();
		change(change, "abc123", "new456", "new456");
		waitFor(change::isFinishing);
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		forgetUser();
		login(phone, "new456");
	}

	@Test
	public void changeRefusesEmptyShortMismatchedAndWrongOldPasswords() {
		login("13800000003", "123456");
		// a first password (from a WeChat sign-in) needs no change
		App.getUserInfo().setIsFirstPwd(1);
		SettingActivity setting = open(SettingActivity.class);
		click(setting, R.id.change_psd_tv);
		assertNull(shadowOf(setting).peekNextStartedActivity());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		App.getUserInfo().setIsFirstPwd(0);

		ChangePsdActivity change = openChange();
		// The screen checks in order an empty old password, a new one under six characters and a
		// mismatched confirmation; only a wrong old password reaches the server, so that case
		// waits for its toast.
		change(change, "", "abcdef", "abcdef");
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		change(change, "123456", "abcde", "abcde");
		assertEquals("密码至少是六位数", ShadowToast.getTextOfLatestToast());
		change(change, "123456", "abcdef", "abcdeg");
		assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
		change(change, "654321", "abcdef", "abcdef");
		toastSays("原密码错误");
		assertFalse(change.isFinishing());
	}
}
