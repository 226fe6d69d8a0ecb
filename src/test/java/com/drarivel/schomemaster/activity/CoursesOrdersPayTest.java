/*
 * Covers buying a teacher's course. CourseConfirmOrderActivity places the order and hands its
 * number to CheckoutCounterActivity. There the WeChat step shows a progress dialog that closes
 * with no payment result, and leaving the checkout leads to MyOrderActivity, where the order is
 * listed as unpaid. Other tests check the orders the server refuses and coupon codes redeemed on
 * MyCouponActivity. List and toast helpers are reused from the orders test.
 */
package com.drarivel.schomemaster.activity;

import static com.drarivel.schomemaster.activity.CoursesOrdersCoursesTest.loginAs;
import static com.drarivel.schomemaster.activity.CoursesOrdersCoursesTest.register;
import static com.drarivel.schomemaster.activity.CoursesOrdersCoursesTest.text;
import static com.drarivel.schomemaster.activity.CoursesOrdersOrdersTest.list;
import static com.drarivel.schomemaster.activity.CoursesOrdersOrdersTest.listed;
import static com.drarivel.schomemaster.activity.CoursesOrdersCoursesTest.settle;
import static com.drarivel.schomemaster.activity.CoursesOrdersOrdersTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import com.drarivel.schomemaster.AppScreens;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.base.App;

/**
 * Buying a teacher's course: confirming the order, the checkout that pays through WeChat, and the
 * coupons.
 */
public class CoursesOrdersPayTest extends AppScreens {

	/** Ten lessons of teacher T10001's maths course, as the teacher's detail screen orders them */
	static Intent tenLessons() {
		// 100f per lesson × 10 lessons gives the 1000.0 total. The price is put as a float and the
		// ids as longs, and Android's typed getters return their default for an extra of a
		// different type.
		return new Intent(App.getAppContext(), CourseConfirmOrderActivity.class).putExtra("KEY_CLASS_PRICE", 100f)
				.putExtra("KEY_TEACHER_CODE", "T10001").putExtra("KEY_SUBJECT_ID", 221L).putExtra("KEY_COURSE_NUM", 10L);
	}

	@Test
	public void confirmedOrderWaitsForPaymentThatWeChatNeverReports() {
		// A freshly registered account, so the course is not its own.
		register();
		CourseConfirmOrderActivity confirm = open(CourseConfirmOrderActivity.class, tenLessons());
		assertEquals("￥1000.0", text(confirm, R.id.cur_total_cost_tv));
		assertEquals("￥100.0", text(confirm, R.id.per_class_cost_tv));
		click(confirm, R.id.confirm_pay_btn);
		waitFor(() -> confirm.isFinishing());
		assertTrue(toast("下单成功，请支付"));
		CheckoutCounterActivity checkout = next(confirm, CheckoutCounterActivity.class);
		// Kept to find the new order in the unpaid list at the end.
		String orderNo = checkout.getIntent().getStringExtra("KEY_ORDER_NO");
		click(checkout, R.id.pay_by_weixin_ll);
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog && progress.isShowing());
		// Runs the pending work. The progress dialog closes, but no payment result ever arrives,
		// so the order stays unpaid.
		settle();
		assertFalse(progress.isShowing());
		// no word from WeChat: leaving the checkout finds the order still unpaid
		click(checkout, R.id.cancel_pay_tv);
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("确定要取消付款吗？", text(ask.findViewById(R.id.alert_msg_tv).getRootView(), R.id.alert_msg_tv));
		ask.findViewById(R.id.btn_cancel).performClick();
		// Cancelling the question leaves both the dialog closed and the checkout open.
		assertFalse(ask.isShowing() || checkout.isFinishing());
		click(checkout, R.id.cancel_pay_tv);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
		assertTrue(checkout.isFinishing());
		// Confirming the question finishes the checkout and starts the order list.
		MyOrderActivity unpaid = next(checkout, MyOrderActivity.class);
		ListView list = list(unpaid, R.id.order_list);
		waitFor(() -> listed(list, orderNo));
	}

	@Test
	public void ownCourseAndOthersOrdersAreRefused() {
		loginAs("13800000001");
		// The same intent as a buyer's, but this account is refused by the server and stays on the
		// screen with nothing started.
		CourseConfirmOrderActivity own = open(CourseConfirmOrderActivity.class, tenLessons());
		click(own, R.id.confirm_pay_btn);
		waitFor(() -> toast("不能购买自己的课程"));
		assertFalse(own.isFinishing());
		assertNull(shadowOf(own).getNextStartedActivity());
		// An order code that this account cannot pay. The server reports it as not found, and the
		// progress dialog is closed again.
		Intent others = new Intent(App.getAppContext(), CheckoutCounterActivity.class).putExtra("KEY_ORDER_NO", "DD20240510100000001");
		CheckoutCounterActivity checkout = open(CheckoutCounterActivity.class, others);
		click(checkout, R.id.pay_by_weixin_ll);
		waitFor(() -> toast("订单不存在"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void couponsRedeemEachCodeOnce() {
		register();
		MyCouponActivity coupons = open(MyCouponActivity.class);
		// A new account starts with no coupons.
		waitFor(() -> "共0张".equals(text(coupons, R.id.coupon_num_tv)));
		click(coupons, R.id.exchange_btn);
		// Checked without waiting, so an empty code is refused on the screen before any request.
		assertTrue(toast("请输入兑换码"));
		type(coupons, R.id.coupon_code_et, "NEW10");
		click(coupons, R.id.exchange_btn);
		waitFor(() -> "共1张".equals(text(coupons, R.id.coupon_num_tv)));
		assertTrue(toast("兑换成功"));
		assertEquals("新人优惠券", text(coupons.couponContainer.getChildAt(0), R.id.coupon_title_tv));
		assertEquals("10.0", text(coupons.couponContainer.getChildAt(0), R.id.coupon_money_tv));
		type(coupons, R.id.coupon_code_et, "VIP50");
		click(coupons, R.id.exchange_btn);
		waitFor(() -> "共2张".equals(text(coupons, R.id.coupon_num_tv)));
		assertEquals(2, coupons.couponContainer.getChildCount());
		// The first coupon is worth 10.0, so the second one brings the total to 60.0.
		assertEquals("总共可为您节省：60.0元", text(coupons, R.id.can_save_tv));
		type(coupons, R.id.coupon_code_et, "NEW10");
		click(coupons, R.id.exchange_btn);
		// Each code can be redeemed once, and an unknown code is refused; neither adds a coupon,
		// as the count check below shows.
		waitFor(() -> toast("该兑换码已兑换过"));
		type(coupons, R.id.coupon_code_et, "OLD99");
		click(coupons, R.id.exchange_btn);
		waitFor(() -> toast("兑换码无效"));
		assertEquals(2, coupons.couponContainer.getChildCount());
	}
}
