/*
 * Exercises the wallet screens against the server through shared static helpers. register makes a
 * fresh account and stays logged in, confirm and payPassword answer the two kinds of dialog, and
 * reload makes the fund screen fetch its balance again. The first test uses the seed account,
 * whose pay password is 123456: it binds the card and withdraws 100. The other two start from a
 * new account. They check the local input rules of the pay password, card and amount screens, then
 * the refusals that come back from the server.
 */
package com.drarivel.schomemaster.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.drarivel.schomemaster.AppScreens;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.base.App;

/**
 * The wallet: balance, bank card, withdrawal and the pay password.
 */
public class WalletTest extends AppScreens {

	/**
	 * Counts the accounts made in this run and gives each new phone its last four digits.
	 */
	private static int accounts;

	/** Registers a new account (no pay password, no card, no money) and stays logged in as it */
	static String register() {
		// The phone is 137, then the clock's milliseconds mod 10000 padded to four digits, then
		// the counter padded to four. At a clock ending in 4321 the third account is 13743210003.
		// The counter keeps numbers apart within a run; the clock part varies them between runs.
		String phone = String.format("137%04d%04d", System.currentTimeMillis() % 10000, ++accounts);
		RegisterActivity reg = open(RegisterActivity.class);
		type(reg, R.id.phone_number_et, phone);
		click(reg, R.id.verification_code_btn);
		// The code is fetched only after the server says it has sent it, so smsCode can find it.
		waitFor(() -> reg.getString(R.string.server_has_send_message).equals(ShadowToast.getTextOfLatestToast()));
		type(reg, R.id.verification_code_et, smsCode(phone));
		type(reg, R.id.setpsd_et, "123456");
		click(reg, R.id.regist_btn);
		// Registration counts as done once the app holds a user.
		waitFor(() -> App.getUserInfo() != null);
		return phone;
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static void waitForToast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Presses the positive button of the alert dialog shown last, after checking its message */
	static void confirm(String message) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The dialog hands the click on through the main looper
		waitFor(() -> true);
	}

	/** Types the pay password into the dialog that asks for it */
	static void payPassword(String password) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		((EditText) dialog.findViewById(R.id.paypsd_gpv)).setText(password);
		// Setting the full password closes the dialog at once, without any button; this assertion
		// proves it.
		assertFalse(dialog.isShowing());
	}

	static void waitForFund(FundManagerActivity fund) {
		waitFor(() -> fund.balanceInfo != null);
	}

	/** Back on the fund screen: it loads the balance again */
	static void reload(ActivityController<FundManagerActivity> controller) {
		// balanceInfo is cleared first so waitForFund waits for the new answer instead of
		// returning on the old one. Pausing and resuming makes the screen load again.
		controller.get().balanceInfo = null;
		controller.pause().resume();
		waitForFund(controller.get());
	}

	static BindBankCardActivity fillCard(Activity from) {
		BindBankCardActivity bind = next(from, BindBankCardActivity.class);
		type(bind, R.id.account_name_et, "王建国");
		type(bind, R.id.bank_name_et, "中国银行");
		// The number is typed with spaces; the fund screen later shows it without them.
		type(bind, R.id.bank_card_et, "6217 0000 1111 2222");
		return bind;
	}

	/** The only test that binds a card to the seed account, which starts without one */
	@Test
	public void withdrawalBindsTheCardFirstAndLowersTheBalance() {
		login("13800000001", "123456");
		MyProfileActivity profile = open(MyProfileActivity.class);
		click(profile, R.id.my_fund_account_tv);
		// The screen is built through a controller so reload can pause and resume it. It starts
		// from the intent the profile screen sent.
		ActivityController<FundManagerActivity> controller = Robolectric
				.buildActivity(FundManagerActivity.class, shadowOf(profile).getNextStartedActivity()).setup();
		FundManagerActivity fund = controller.get();
		waitForFund(fund);
		assertEquals("￥：" + fund.balanceInfo.getDataInfo().getSingleData().Balance, text(fund, R.id.fund_tv));
		// before is the withdrawable amount as the server sends it, kept to check the drop of 100
		// at the end.
		String before = fund.balanceInfo.getDataInfo().getSingleData().DesirableAmount;
		assertEquals("￥：" + before, text(fund, R.id.can_draw_tv));
		assertEquals("未绑定", text(fund, R.id.bank_card_tv));
		assertEquals("绑定银行卡", text(fund, R.id.bind_card_btn));

		// No card yet: withdrawing offers to bind one
		click(fund, R.id.draw_money_btn);
		confirm("您还没有绑定银行卡，现在去绑定吗？");
		BindBankCardActivity bind = fillCard(fund);
		click(bind, R.id.confirm_btn);
		payPassword("123456");
		waitFor(bind::isFinishing);
		assertEquals("银行卡绑定成功", ShadowToast.getTextOfLatestToast());

		reload(controller);
		assertEquals("6217000011112222", text(fund, R.id.bank_card_tv));
		assertEquals("更换绑定", text(fund, R.id.bind_card_btn));
		click(fund, R.id.bind_card_btn);
		assertEquals("确定要更换绑定的银行卡吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Dismissed without confirming, so the bound card stays.
		ShadowAlertDialog.getLatestAlertDialog().dismiss();

		click(fund, R.id.draw_money_btn);
		DrawMoneyActivity draw = next(fund, DrawMoneyActivity.class);
		assertEquals("￥：" + before, text(draw, R.id.fund_remaining_tv));
		type(draw, R.id.draw_amount_et, "100");
		click(draw, R.id.draw_money_tv);
		payPassword("123456");
		// Success comes back as a dialog; pressing its positive button finishes the draw screen.
		waitForDialog(draw.getString(R.string.get_cash_success));
		confirm(draw.getString(R.string.get_cash_success));
		assertTrue(draw.isFinishing());

		reload(controller);
		// Both amounts are parsed as doubles and compared within 0.001; a withdrawable 500.00 must
		// become 400.0.
		assertEquals(Double.parseDouble(before) - 100,
				Double.parseDouble(fund.balanceInfo.getDataInfo().getSingleData().DesirableAmount), 0.001);
	}

	@Test
	public void payPasswordIsSetBeforeACardIsBoundAndAWrongOneIsRefused() {
		// A new account has a zero balance and no pay password, so binding a card asks for the
		// password first.
		register();
		FundManagerActivity fund = open(FundManagerActivity.class);
		waitForFund(fund);
		assertEquals("￥：0.00", text(fund, R.id.fund_tv));
		click(fund, R.id.bind_card_btn);
		confirm("您还没有设置支付密码，现在去设置吗？");
		SetPayPsdActivity set = next(fund, SetPayPsdActivity.class);
		// Each check answers with a toast at once and runs in this order: empty, not six digits,
		// then two fields that differ.
		click(set, R.id.confirm_btn);
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		type(set, R.id.pay_psd_et, "12345");
		type(set, R.id.confirm_pay_psd_et, "12345");
		click(set, R.id.confirm_btn);
		assertEquals("密码必须是六位数", ShadowToast.getTextOfLatestToast());
		type(set, R.id.pay_psd_et, "246810");
		type(set, R.id.confirm_pay_psd_et, "246811");
		click(set, R.id.confirm_btn);
		assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
		type(set, R.id.confirm_pay_psd_et, "246810");
		click(set, R.id.confirm_btn);
		waitFor(set::isFinishing);
		assertEquals("支付密码设置成功", ShadowToast.getTextOfLatestToast());
		// Setting the password clears the first-time flag kept on the user.
		assertEquals(0, App.getUserInfo().getIsFirstPayPwd());

		click(fund, R.id.bind_card_btn);
		BindBankCardActivity bind = next(fund, BindBankCardActivity.class);
		click(bind, R.id.confirm_btn);
		assertEquals("请填写完整的银行卡信息", ShadowToast.getTextOfLatestToast());
		type(bind, R.id.account_name_et, "赵明");
		type(bind, R.id.bank_name_et, "工商银行");
		type(bind, R.id.bank_card_et, "6222 0000 3333 4444");
		// The card details are complete, but 123456 is not this account's password (246810), so
		// the server refuses and the bind screen stays open.
		click(bind, R.id.confirm_btn);
		payPassword("123456");
		waitForDialog(bind.getString(R.string.pay_psd_error_bind_again));
		assertFalse(bind.isFinishing());
	}

	/** Sets the pay password in the settings, changes it there, and withdraws with the new one */
	@Test
	public void changedPayPasswordGuardsTheWithdrawalWhoseAmountIsChecked() {
		register();
		SettingActivity setting = open(SettingActivity.class);
		// While no pay password exists, this item leads to the set screen; afterwards the same
		// item opens the manage screen.
		click(setting, R.id.pay_psd_tv);
		SetPayPsdActivity set = next(setting, SetPayPsdActivity.class);
		type(set, R.id.pay_psd_et, "111111");
		type(set, R.id.confirm_pay_psd_et, "111111");
		click(set, R.id.confirm_btn);
		waitFor(set::isFinishing);

		click(setting, R.id.pay_psd_tv);
		PayPsdManageActivity manage = next(setting, PayPsdManageActivity.class);
		click(manage, R.id.change_psd_tv);
		ChangePayPsdActivity change = next(manage, ChangePayPsdActivity.class);
		type(change, R.id.old_psd, "111111");
		// Only the old password is filled. The new one goes through the same checks as on the set
		// screen, though the mismatch message is worded differently.
		click(change, R.id.confirm_btn);
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		type(change, R.id.new_psd_et, "22222");
		type(change, R.id.confirm_new_psd_et, "22222");
		click(change, R.id.confirm_btn);
		assertEquals("密码必须是六位数", ShadowToast.getTextOfLatestToast());
		type(change, R.id.new_psd_et, "222222");
		type(change, R.id.confirm_new_psd_et, "333333");
		click(change, R.id.confirm_btn);
		assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
		// Every local check passes now, so the wrong old password reaches the server, whose toast
		// is waited for.
		type(change, R.id.old_psd, "999999");
		type(change, R.id.confirm_new_psd_et, "222222");
		click(change, R.id.confirm_btn);
		waitForToast("原支付密码错误");
		assertFalse(change.isFinishing());
		type(change, R.id.old_psd, "111111");
		click(change, R.id.confirm_btn);
		waitFor(change::isFinishing);

		// This fund screen is opened directly, with no intent. The card is then bound with the new
		// password 222222.
		ActivityController<FundManagerActivity> controller = Robolectric.buildActivity(FundManagerActivity.class).setup();
		FundManagerActivity fund = controller.get();
		waitForFund(fund);
		click(fund, R.id.bind_card_btn);
		BindBankCardActivity bind = fillCard(fund);
		click(bind, R.id.confirm_btn);
		payPassword("222222");
		waitFor(bind::isFinishing);

		reload(controller);
		click(fund, R.id.draw_money_btn);
		DrawMoneyActivity draw = next(fund, DrawMoneyActivity.class);
		String invalid = draw.getString(R.string.cash_amount_invalidate);
		type(draw, R.id.draw_amount_et, "0");
		click(draw, R.id.draw_money_tv);
		assertEquals(invalid, ShadowToast.getTextOfLatestToast());
		// Cleared so that the next assertion cannot pass on the toast left by the amount 0.
		ShadowToast.reset();
		type(draw, R.id.draw_amount_et, "12.5");
		click(draw, R.id.draw_money_tv);
		assertEquals(invalid, ShadowToast.getTextOfLatestToast());
		// 10 passes the amount check that 0 and 12.5 fail, and reaches the password dialog.
		type(draw, R.id.draw_amount_et, "10");
		click(draw, R.id.draw_money_tv);
		payPassword("111111");
		// The old password is refused after the change. The retry with 222222 gets past it and
		// meets the zero balance.
		waitForDialog("支付密码错误");
		click(draw, R.id.draw_money_tv);
		payPassword("222222");
		waitForDialog("可提现余额不足");
		assertFalse(draw.isFinishing());
	}

	/** Waits for the server's answer, shown in a dialog after the password dialog */
	static void waitForDialog(String message) {
		// The latest dialog may carry no message, so a null one is ruled out before comparing; a
		// dialog no longer showing does not count.
		waitFor(() -> {
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			return dialog.isShowing() && shadowOf(dialog).getMessage() != null
					&& message.equals(shadowOf(dialog).getMessage().toString());
		});
	}
}
