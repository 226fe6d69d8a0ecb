/*
 * Tests the profile's school row. It opens the school list for a teacher without a school, or
 * CheckOrganizationActivity for an application, invitation or membership. schoolRow() peeks the
 * started intent so the test can return that screen's result under it with receiveResult, the way
 * a result reaches the profile. The tests cover applying and cancelling, accepting an invitation
 * and leaving, and search, paging and calling on the list. The invitation test leaves the school
 * at its end, so a later run again starts with no school.
 */
package com.drarivel.schomemaster.activity;

import static com.drarivel.schomemaster.activity.ProfileSettingTest.form;
import static com.drarivel.schomemaster.activity.StartAccountRegisterTest.freshPhone;
import static com.drarivel.schomemaster.activity.StartAccountRegisterTest.home;
import static com.drarivel.schomemaster.activity.StartAccountRegisterTest.register;
import static com.drarivel.schomemaster.activity.TasksBrowseTest.pull;
import static com.drarivel.schomemaster.activity.TasksBrowseTest.row;
import static com.drarivel.schomemaster.activity.TasksBrowseTest.text;
import static com.drarivel.schomemaster.activity.WalletTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.LocalDate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.drarivel.schomemaster.AppScreens;
import com.drarivel.schomemaster.R;

/**
 * Training schools from the profile: finding and joining one, the application, the invitation,
 * leaving, calling a school.
 */
public class ProfileOrganizationTest extends AppScreens {

	/** The school screen that the profile's school row opens, with the request it was asked by */
	static <T extends Activity> T schoolRow(ProfileSettingActivity profile, Class<T> expected, Intent[] asked) {
		click(profile, R.id.organization_ll);
		// Peeked before next() takes it. The array hands the request back, because the method
		// returns the screen.
		asked[0] = shadowOf(profile).peekNextStartedActivity();
		return next(profile, expected);
	}

	static NewOrganizationListActivity loaded(NewOrganizationListActivity list) {
		// organizations stays null until the first load arrives.
		waitFor(() -> list.organizations != null);
		return list;
	}

	/**
	 * Child 0 of orgList is the ListView itself, and the position doubles as the id.
	 */
	static void choose(NewOrganizationListActivity list, int position) {
		((ListView) list.orgList.getChildAt(0)).performItemClick(null, position, position);
	}

	/** Presses the confirm button of the dialog shown last, after checking its message */
	static void confirm(String message) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Checks the dialog's message, presses confirm, then expects the dialog closed.
		assertEquals(message, ((TextView) dialog.findViewById(R.id.alert_msg_tv)).getText().toString());
		dialog.findViewById(R.id.btn_confirm).performClick();
		assertFalse(dialog.isShowing());
	}

	static CheckOrganizationActivity status(CheckOrganizationActivity check) {
		waitFor(() -> check.organizedEntity != null);
		return check;
	}

	@Test
	public void newTeacherAppliesToASchoolAndCancelsTheApplication() {
		register(freshPhone(), "abc123");
		home();
		ProfileSettingActivity profile = form();
		assertEquals("未加入", text(profile, R.id.organization_tv));
		Intent[] asked = new Intent[1];
		NewOrganizationListActivity list = loaded(schoolRow(profile, NewOrganizationListActivity.class, asked));
		View add = list.findViewById(R.id.add_organized_btn);
		// Adding stays disabled until a school is chosen. Choosing position 3 selects that row's
		// switch only.
		assertFalse(add.isEnabled());
		choose(list, 3);
		assertTrue(add.isEnabled());
		assertTrue(row(list.orgList, 3).findViewById(R.id.switchView).isSelected());
		assertFalse(row(list.orgList, 1).findViewById(R.id.switchView).isSelected());
		click(list, R.id.add_organized_btn);
		// The confirmation dialog appears only after the click is handled, so the test waits for
		// its message view.
		waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.alert_msg_tv) != null);
		confirm("确定申请加入明德教育吗？");
		waitFor(list::isFinishing);
		assertEquals("申请已提交，请等待明德教育审核", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
		// Returns OK to the profile, which reloads teacherInfo; the join validity type then moves
		// away from -1.
		shadowOf(profile).receiveResult(asked[0], Activity.RESULT_OK, null);
		waitFor(() -> profile.teacherInfo.getCertificationJoinTsValidType() != -1);
		// An application alone leaves the row showing no school.
		assertEquals("未加入", text(profile, R.id.organization_tv));

		// applied: the row now shows the application
		CheckOrganizationActivity check = status(schoolRow(profile, CheckOrganizationActivity.class, asked));
		assertEquals("明德教育", text(check, R.id.organized_name));
		// The application is dated today.
		assertEquals(LocalDate.now().toString(), text(check, R.id.organized_info));
		// A teacher's own application offers no agree button, only cancelling.
		assertEquals(View.GONE, check.agreeBtn.getVisibility());
		assertEquals("取消申请", text(check, R.id.cancel_btn));
		click(check, R.id.cancel_btn);
		waitFor(check::isFinishing);
		assertEquals("已取消申请", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());
	}

	/** The only test that answers the seed invitation of 王建国 (S002); he leaves the school again after */
	@Test
	public void invitedTeacherAgreesAndLeavesTheSchoolAgain() {
		home();
		login("13800000001", "123456");
		ProfileSettingActivity profile = form();
		assertEquals("未加入", text(profile, R.id.organization_tv));
		Intent[] asked = new Intent[1];
		CheckOrganizationActivity invite = status(schoolRow(profile, CheckOrganizationActivity.class, asked));
		assertEquals("博学培训学校", text(invite, R.id.organized_name));
		assertEquals("博学培训学校邀请您加入", text(invite, R.id.organized_info));
		assertEquals(View.VISIBLE, invite.agreeBtn.getVisibility());
		assertEquals("拒绝", text(invite, R.id.cancel_btn));
		click(invite, R.id.agree_btn);
		waitFor(invite::isFinishing);
		assertEquals("已同意", ShadowToast.getTextOfLatestToast());
		shadowOf(profile).receiveResult(asked[0], shadowOf(invite).getResultCode(), null);
		waitFor(() -> "博学培训学校".equals(text(profile, R.id.organization_tv)));
		// A joined school is shown in grey (0xFFCCCCCC), while having no school shows red
		// (0xFFFF0000), as checked at the end.
		assertEquals(0xFFCCCCCC, ((TextView) profile.findViewById(R.id.organization_tv)).getCurrentTextColor());

		CheckOrganizationActivity member = status(schoolRow(profile, CheckOrganizationActivity.class, asked));
		// Membership runs 365 days from today.
		assertEquals(LocalDate.now().plusDays(365).toString(), text(member, R.id.organized_info));
		assertEquals("退出", text(member, R.id.cancel_btn));
		click(member, R.id.cancel_btn);
		waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.alert_msg_tv) != null);
		confirm("确定要退出博学培训学校吗？");
		waitFor(member::isFinishing);
		assertEquals("您已退出博学培训学校", ShadowToast.getTextOfLatestToast());
		shadowOf(profile).receiveResult(asked[0], shadowOf(member).getResultCode(), null);
		waitFor(() -> "未加入".equals(text(profile, R.id.organization_tv)));
		assertEquals(0xFFFF0000, ((TextView) profile.findViewById(R.id.organization_tv)).getCurrentTextColor());
	}

	@Test
	public void searchNarrowsTheListDropsTheChoiceAndPagingStopsAtTheEnd() {
		NewOrganizationListActivity list = loaded(open(NewOrganizationListActivity.class));
		assertEquals(3, list.organizations.size());
		// The choice made before searching is dropped by the search, so adding is disabled again
		// below.
		choose(list, 1);
		type(list, R.id.search_organization, "海淀");
		waitFor(() -> list.organizations.size() == 1);
		assertEquals("明德教育", list.organizations.get(0).TrainSchoolName);
		assertFalse(list.findViewById(R.id.add_organized_btn).isEnabled());
		assertEquals(View.GONE, list.noDataImage.getVisibility());
		// No match empties the list and shows the no-data image.
		type(list, R.id.search_organization, "火星");
		waitFor(() -> list.organizations.isEmpty());
		assertEquals(View.VISIBLE, list.noDataImage.getVisibility());
		// A single space brings all three schools back, so a blank query does not filter.
		type(list, R.id.search_organization, " ");
		waitFor(() -> list.organizations.size() == 3);
		pull(list.orgList, true);
		// All three schools fit on one page, so pulling up loads no more.
		waitForToast("没有更多数据了~");
		assertEquals(3, list.organizations.size());

		// calling a school asks first
		row(list.orgList, 1).findViewById(R.id.call_btn).performClick();
		// Calling asks first. Only after confirming is ACTION_CALL started with a tel: URI.
		confirm("确定拨打电话：0791-86000001");
		Intent call = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:0791-86000001", call.getDataString());
	}
}
