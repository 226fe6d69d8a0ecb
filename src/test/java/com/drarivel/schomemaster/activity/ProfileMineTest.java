/*
 * Tests MyProfileActivity after a login or a registration. mine() opens the screen and waits for
 * teacherInfo from the server, and started() clicks a link and reads the intent Robolectric
 * recorded without launching that screen. The head-image test writes a real PNG where the camera
 * would. It then hands the results back with receiveResult, through CropImageActivity, to the
 * upload. Other tests check the message badge and the comments screen with its paging.
 */
package com.drarivel.schomemaster.activity;

import static com.drarivel.schomemaster.activity.StartAccountRegisterTest.freshPhone;
import static com.drarivel.schomemaster.activity.StartAccountRegisterTest.register;
import static com.drarivel.schomemaster.activity.TasksBrowseTest.pull;
import static com.drarivel.schomemaster.activity.TasksBrowseTest.row;
import static com.drarivel.schomemaster.activity.TasksBrowseTest.text;
import static com.drarivel.schomemaster.activity.WalletTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import com.drarivel.schomemaster.AppScreens;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.base.App;
import com.drarivel.schomemaster.chat.PrefsUtils;
import com.drarivel.schomemaster.entity.TeacherInfoEntity;
import com.drarivel.schomemaster.event.ConversationEvent;
import com.easemob.chat.EMChatManager;

import de.greenrobot.event.EventBus;

/**
 * The "mine" screen: the teacher's figures from the server, its links, the message badge, the head
 * image through the crop screen, and the parents' comments it leads to.
 */
public class ProfileMineTest extends AppScreens {

	static MyProfileActivity mine() {
		MyProfileActivity mine = open(MyProfileActivity.class);
		// Waits on teacherInfo rather than on the views, so later checks see server figures.
		waitFor(() -> mine.teacherInfo != null);
		return mine;
	}

	/** The screen that the click started, without opening it */
	static Intent started(Activity from, int id, Class<?> expected) {
		click(from, id);
		// getNextStartedActivity removes the recorded intent, so each call sees only its own
		// click. If nothing was started it returns null, and the next line throws.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** A picture as a camera or the gallery leaves it in the file */
	static void picture(String path, int width, int height) throws IOException {
		// A blank RGB image of the given size, written as PNG through the JVM's ImageIO.
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", new File(path));
	}

	@Test
	public void mineShowsTheTeachersFiguresFromTheServerAndLeadsOn() {
		login("13800000002", "123456");
		MyProfileActivity mine = mine();
		TeacherInfoEntity info = mine.teacherInfo;
		assertEquals(View.GONE, mine.findViewById(R.id.login_now_btn).getVisibility());
		assertEquals(View.VISIBLE, mine.findViewById(R.id.my_info_ll).getVisibility());
		assertEquals("李文静", text(mine, R.id.tech_name_tv));
		// The expected texts are built from the entity's own getters, so the test does not depend
		// on the figures themselves.
		assertEquals("成交" + info.getTrainCount() + "次", text(mine, R.id.deal_times_tv));
		assertEquals("总收入" + info.getTotalOrderMoney() + "元", text(mine, R.id.total_income_tv));
		assertEquals("积分" + info.getIntegralNum(), text(mine, R.id.integral_tv));
		assertEquals("启航教育", text(mine, R.id.organization_tv));
		assertEquals(View.VISIBLE, mine.findViewById(R.id.organization_tv).getVisibility());

		Intent profile = started(mine, R.id.my_info_tv, ProfileSettingActivity.class);
		assertEquals("李文静", ((TeacherInfoEntity) profile.getSerializableExtra("KEY_TEACHER_INFO_ENTITY")).getTeacherName());
		// The comments screen gets the teacher's own code.
		assertEquals("T10002", started(mine, R.id.my_comment_tv, UserCommentActivity.class).getStringExtra("KEY_TEACHER_CODE"));
		started(mine, R.id.task_manage_tv, TaskManageActivity.class);
		started(mine, R.id.my_order_tv, NewMyOrderActivity.class);
		started(mine, R.id.course_manage_tv, CourseManageActivity.class);
		started(mine, R.id.setting_tv, SettingActivity.class);
		click(mine, R.id.back_btn);
		assertTrue(mine.isFinishing());
	}

	@Test
	public void badgeAddsStoredSystemMessagesToUnreadChatsAndHidesAtNone() {
		register(freshPhone(), "abc123");
		// Stores a count of unseen system messages before the screen reads it.
		PrefsUtils.putInt(App.getAppContext(), "KEY_NO_VIEW_COUNT", 3);
		MyProfileActivity mine = mine();
		assertEquals(0, EMChatManager.getInstance().getUnreadMsgsCount());
		// Badge = unread chat messages + stored count = 0 + 3.
		assertEquals("3", mine.messageBadge.getText().toString());
		assertEquals(View.VISIBLE, mine.messageBadge.getVisibility());
		// a new teacher is in no school
		assertEquals(View.INVISIBLE, mine.findViewById(R.id.organization_tv).getVisibility());

		// the system messages were read: the count service tells the screens
		PrefsUtils.putInt(App.getAppContext(), "KEY_NO_VIEW_COUNT", 0);
		EventBus.getDefault().post(new ConversationEvent());
		// The always-true condition serves only to let the event's handling run before the check.
		waitFor(() -> true);
		// With 0 + 0 the badge is gone rather than showing zero.
		assertEquals(View.GONE, mine.messageBadge.getVisibility());
	}

	@Test
	public void headImageFromTheCameraIsCroppedAndUploaded() throws IOException {
		register(freshPhone(), "abc123");
		MyProfileActivity mine = mine();
		click(mine, R.id.tech_head_iv);
		// The head-image dialog's take-picture choice starts the camera intent.
		ShadowDialog.getLatestDialog().findViewById(R.id.take_pic_btn).performClick();
		Intent camera = shadowOf(mine).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The camera is told to write to beforeCropImagePath, which the crop screen later
		// receives.
		assertEquals(mine.beforeCropImagePath, output.getPath());
		picture(output.getPath(), 800, 600);
		// The result carries no data, since the screen already knows the path from its field.
		shadowOf(mine).receiveResult(camera, Activity.RESULT_OK, null);

		// Peeked, not taken, so next() can still open the crop screen. The intent is kept to
		// return the crop result under it.
		Intent cropping = shadowOf(mine).peekNextStartedActivity();
		CropImageActivity crop = next(mine, CropImageActivity.class);
		assertEquals(mine.beforeCropImagePath, cropping.getStringExtra("KEY_PIC_PATH"));
		click(crop, R.id.ok_imgBtn);
		assertTrue(crop.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
		String cropped = shadowOf(crop).getResultIntent().getStringExtra("KEY_PIC_PATH");
		assertTrue(new File(cropped).length() > 0);
		shadowOf(mine).receiveResult(cropping, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
		waitForToast("头像上传成功");
		String head = App.getUserInfo().getHeadImgurl();
		// The uploaded path is stored both in the user info and in the saved user JSON.
		assertTrue(head, head.startsWith("upload/head_"));
		assertTrue(PrefsUtils.getString(mine, "PREF_KEY_USER_JSON").contains(head));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void commentsShowTheLabelsAndMaskedParentsAndStopAtTheLastPage() {
		login("13800000001", "123456");
		MyProfileActivity mine = mine();
		click(mine, R.id.my_comment_tv);
		UserCommentActivity comments = next(mine, UserCommentActivity.class);
		waitFor(() -> comments.listView.getVisibility() == View.VISIBLE);
		// The label grid is in the list's second row.
		GridView labels = (GridView) row(comments.listView, 1).findViewById(R.id.user_comment_tag_gv);
		assertEquals(5, labels.getAdapter().getCount());
		View first = labels.getAdapter().getView(0, null, labels);
		assertEquals("讲解清晰(2)", text(first, R.id.comment_label_tv));
		assertTrue(first.findViewById(R.id.comment_label_tv).isSelected());
		// Only the first of the five labels is shown as selected.
		assertFalse(labels.getAdapter().getView(4, null, labels).findViewById(R.id.comment_label_tv).isSelected());
		View newest = row(comments.listView, 2);
		assertEquals("家长：李**", text(newest, R.id.comment_name_tv));
		assertEquals("很有耐心，每次都准时上课。", text(newest, R.id.comment_content_tv));
		// One page of three comments. Pulling up gives the no-more-data toast and adds none.
		assertEquals(3, comments.evaluations.size());
		pull(comments.listView, true);
		waitForToast(comments.getString(R.string.no_more_data));
		assertEquals(3, comments.evaluations.size());

		// a teacher with no comments: the label row is hidden
		Intent none = new Intent().putExtra("KEY_TEACHER_CODE", "T10003");
		// An intent with only the teacher code; open() supplies the screen class.
		UserCommentActivity empty = open(UserCommentActivity.class, none);
		waitFor(() -> empty.listView.getVisibility() == View.VISIBLE);
		// With no comments, the label row is hidden and the empty text is shown.
		assertEquals(View.GONE, row(empty.listView, 1).getVisibility());
		assertEquals(View.VISIBLE, empty.findViewById(R.id.empty_tv).getVisibility());
	}
}
