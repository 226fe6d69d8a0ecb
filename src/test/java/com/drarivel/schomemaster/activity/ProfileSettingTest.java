/*
 * Drives the teacher profile screens end to end under Robolectric. A new teacher goes from the
 * post-registration dialog into ProfileSettingActivity, sends an identity card through
 * IdentifyPictureActivity, fills the text fields and option popups, gets the introduction back
 * from SelfIntroduceActivity, and saves. Child screens are opened by hand: the test peeks the
 * intent the parent started, opens the child, then passes the child's result code and intent back
 * with receiveResult. Gallery answers content URIs so that a picked picture resolves to a file
 * path. What was stored is checked by reopening the form, which fetches the teacher again.
 */
package com.drarivel.schomemaster.activity;

import static com.drarivel.schomemaster.activity.ProfileMineTest.picture;
import static com.drarivel.schomemaster.activity.StartAccountRegisterTest.freshPhone;
import static com.drarivel.schomemaster.activity.StartAccountRegisterTest.home;
import static com.drarivel.schomemaster.activity.StartAccountRegisterTest.register;
import static com.drarivel.schomemaster.activity.TasksBrowseTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.drarivel.schomemaster.AppScreens;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.base.App;
import com.drarivel.schomemaster.config.AppConfig;
import com.drarivel.schomemaster.entity.TeacherInfoEntity;

/**
 * The teacher's profile form: the options, the self introduction, the certificates through the
 * upload screen, saving, and what saving refuses.
 */
public class ProfileSettingTest extends AppScreens {

	/** The phone's gallery: a picked picture's content URI answers its file, as the media store does */
	public static class Gallery extends ContentProvider {
		/**
		 * Returning true reports the provider as loaded, so Robolectric's create succeeds.
		 */
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			cursor.addRow(new Object[] { uri.getPath() });
			return cursor;
		}

		/**
		 * Every URI is reported as a PNG, whatever file it names.
		 */
		@Override
		public String getType(Uri uri) {
			return "image/png";
		}

		/**
		 * Nothing can be written through this provider: insert returns no URI, and delete and
		 * update report zero rows.
		 */
		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** The form of the logged-in teacher, opened as after the registration: it fetches the teacher */
	static ProfileSettingActivity form() {
		// The teacher is fetched asynchronously, so this waits until teacherInfo is set; reading
		// the fields before then would see the layout's empty values.
		ProfileSettingActivity profile = open(ProfileSettingActivity.class);
		waitFor(() -> profile.teacherInfo != null);
		return profile;
	}

	/** Chooses the row of the option popup that the row of the form opens */
	static void choose(ProfileSettingActivity profile, int row, int position) {
		// The first assert proves that the row opened the popup, and the last that picking an item
		// closes it. The position is zero-based and is passed as the id too. The stored code is
		// not always the position: sex position 1 is saved as 1, while type position 1 is saved as
		// 2 and education position 2 as 3.
		click(profile, row);
		assertTrue(profile.popupWindow.isShowing());
		ListView options = (ListView) profile.popupWindow.getContentView().findViewById(R.id.popup_lv);
		options.performItemClick(null, position, position);
		assertFalse(profile.popupWindow.isShowing());
	}

	@Test
	public void newTeacherUploadsACertificateAndSavesTheProfile() throws IOException {
		String phone = freshPhone();
		RegisterActivity register = register(phone, "abc123");
		// The dialog shown by the registration is kept before home() runs, so its confirm button
		// can still be pressed afterwards; that press is what starts ProfileSettingActivity from
		// the register screen.
		Dialog offer = ShadowDialog.getLatestDialog();
		home();
		offer.findViewById(R.id.btn_confirm).performClick();
		ProfileSettingActivity profile = next(register, ProfileSettingActivity.class);
		waitFor(() -> profile.teacherInfo != null);
		// A new teacher's form shows the registered phone, no organisation and the upload label on
		// the identity card button.
		assertEquals(phone, text(profile, R.id.phone_num_tv));
		assertEquals("未加入", text(profile, R.id.organization_tv));
		assertEquals("上传", text(profile, R.id.upload_id_card_btn));

		// the identity card from the camera
		click(profile, R.id.upload_id_card_btn);
		// peek leaves the intent queued so that next() can still take it and open the child, while
		// asked keeps the request for routing the result back later.
		Intent asked = shadowOf(profile).peekNextStartedActivity();
		IdentifyPictureActivity identify = next(profile, IdentifyPictureActivity.class);
		assertEquals("身份认证", text(identify, R.id.top_name));
		click(identify, R.id.identify_imagebtn);
		// The camera item of the picture dialog queues an image-capture intent;
		// getNextStartedActivity removes it from the queue.
		ShadowDialog.getLatestDialog().findViewById(R.id.picture_photo).performClick();
		Intent camera = shadowOf(identify).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// A 1200x900 image is written where the camera was told to save, as a camera would do. The
		// result carries no data because the file is already at EXTRA_OUTPUT. Both sides are above
		// the 300x300 floor tested below.
		picture(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath(), 1200, 900);
		shadowOf(identify).receiveResult(camera, Activity.RESULT_OK, null);
		click(identify, R.id.update_picture);
		waitFor(identify::isFinishing);
		assertEquals("证件已提交，请等待审核", ShadowToast.getTextOfLatestToast());
		// Only the result code is passed back. The form then shows the button as under review and
		// makes it unclickable, so a second upload cannot start from it.
		shadowOf(profile).receiveResult(asked, shadowOf(identify).getResultCode(), null);
		assertEquals("审核中", text(profile, R.id.upload_id_card_btn));
		assertFalse(profile.findViewById(R.id.upload_id_card_btn).isClickable());

		type(profile, R.id.my_name_et, "周敏");
		type(profile, R.id.address_desp_et, "南昌市青山湖区");
		type(profile, R.id.tech_life_et, "6");
		choose(profile, R.id.sex_ll, 1);
		choose(profile, R.id.choose_tech_type_ll, 1);
		choose(profile, R.id.eduation_bg_ll, 2);
		assertEquals("男", text(profile, R.id.sex_tv));
		assertEquals("大学生", text(profile, R.id.tech_type_tv));
		assertEquals("硕士", text(profile, R.id.eduation_bg_tv));
		// Same peek, next and receiveResult order as for the card, except that here the result
		// intent carries the typed text back to the form.
		click(profile, R.id.self_intro_ll);
		Intent introAsked = shadowOf(profile).peekNextStartedActivity();
		SelfIntroduceActivity intro = next(profile, SelfIntroduceActivity.class);
		type(intro, R.id.self_intro_et, "数学专业研究生，耐心细致。");
		click(intro, R.id.commit_tv);
		shadowOf(profile).receiveResult(introAsked, shadowOf(intro).getResultCode(), shadowOf(intro).getResultIntent());
		// Saving is asynchronous; the screen finishing and the toast mark success, and App's
		// cached user takes the new name at once.
		click(profile, R.id.ok_imgBtn);
		waitFor(profile::isFinishing);
		assertEquals("资料保存成功", ShadowToast.getTextOfLatestToast());
		assertEquals("周敏", App.getUserInfo().getName());

		// The reopened form fetches the teacher again, so the checks below prove what the server
		// stored and not what the first form held.
		ProfileSettingActivity again = form();
		assertEquals("审核中", text(again, R.id.upload_id_card_btn));
		TeacherInfoEntity saved = again.teacherInfo;
		assertEquals("周敏", saved.getTeacherName());
		assertEquals(1, saved.getSex());
		assertEquals(2, saved.getTeacherType());
		assertEquals(3, saved.getEducatioon());
		assertEquals(6, saved.getTechingLife());
		assertEquals("南昌市青山湖区", saved.getAddress());
		assertEquals("数学专业研究生，耐心细致。", saved.getIntroduction());
	}

	@Test
	public void savingNeedsACertificateAndANameAndShowsTheServersRefusal() {
		home();
		// This seed account has no certificate, so saving is refused. The toast is asserted
		// without waiting, so the refusal comes from the screen itself.
		login("13800000003", "123456");
		ProfileSettingActivity none = form();
		click(none, R.id.ok_imgBtn);
		assertEquals("请上传证件信息!", ShadowToast.getTextOfLatestToast());

		// The logged-in user is dropped so that a second seed account can log in within the same
		// test.
		StartAccountRegisterTest.forgetUser();
		login("13800000001", "123456");
		ProfileSettingActivity profile = form();
		// This account already has an identity card, so its button shows the update label, while
		// the professional certificate still shows upload.
		assertEquals("更新", text(profile, R.id.upload_id_card_btn));
		assertEquals("上传", text(profile, R.id.upload_pro_cert_btn));
		// the years already given are kept in the field, so that saving keeps them
		assertEquals(String.valueOf(profile.teacherInfo.getTechingLife()), text(profile, R.id.tech_life_et));
		type(profile, R.id.my_name_et, "");
		click(profile, R.id.ok_imgBtn);
		assertEquals(profile.getString(R.string.name_is_empty), ShadowToast.getTextOfLatestToast());
		// blanks pass the screen's check; the server refuses them
		type(profile, R.id.my_name_et, "  ");
		// The toast count is taken before the click, so the wait ends on the server's new toast
		// rather than on the empty-name toast already showing.
		int toasts = ShadowToast.shownToastCount();
		click(profile, R.id.ok_imgBtn);
		waitFor(() -> ShadowToast.shownToastCount() > toasts);
		assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
		// A refused save keeps the form open and leaves the cached user's name as it was.
		assertFalse(profile.isFinishing());
		assertEquals("王建国", App.getUserInfo().getName());
	}

	@Test
	public void galleryPictureUnder300PixelsIsRefusedAndNothingIsSent() throws IOException {
		Robolectric.buildContentProvider(Gallery.class).create("gallery");
		// The extra mSelectCertType set to 2 picks the teacher-certificate variant, as the title
		// check shows.
		Intent asked = new Intent().putExtra("mSelectCertType", 2);
		IdentifyPictureActivity identify = open(IdentifyPictureActivity.class, asked);
		assertEquals("教师证认证", text(identify, R.id.top_name));
		click(identify, R.id.update_picture);
		assertEquals("请选择认证图片!", ShadowToast.getTextOfLatestToast());
		click(identify, R.id.identify_imagebtn);
		// On this screen the take_picture item starts a pick intent, not the camera.
		ShadowDialog.getLatestDialog().findViewById(R.id.take_picture).performClick();
		Intent gallery = shadowOf(identify).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, gallery.getAction());

		String small = AppConfig.IMAGE_CACHE_DIR + "/small.png";
		// At 400x200 the height is under 300, so the picture is refused, hasPicture stays false
		// and sending is still refused.
		picture(small, 400, 200);
		shadowOf(identify).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery" + small)));
		assertEquals("图片的大小不能小于300*300!", ShadowToast.getTextOfLatestToast());
		assertFalse(identify.hasPicture);
		click(identify, R.id.update_picture);
		assertEquals("请选择认证图片!", ShadowToast.getTextOfLatestToast());

		String large = AppConfig.IMAGE_CACHE_DIR + "/large.png";
		// At 400x300 the height is exactly 300 and the picture is accepted, so the 300 limit is
		// inclusive.
		picture(large, 400, 300);
		shadowOf(identify).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery" + large)));
		assertTrue(identify.hasPicture);
	}

	@Test
	public void textScreensHandTheirTextBackOnBackToo() {
		// The back button also returns RESULT_OK, with the edited text under the same key the text
		// came in with.
		Intent asked = new Intent().putExtra("KEY_TEACHER_SELF_INTRO", "旧的介绍");
		SelfIntroduceActivity intro = open(SelfIntroduceActivity.class, asked);
		assertEquals("旧的介绍", text(intro, R.id.self_intro_et));
		type(intro, R.id.self_intro_et, "新的介绍");
		click(intro, R.id.go_back_imgBtn);
		assertTrue(intro.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(intro).getResultCode());
		assertEquals("新的介绍", shadowOf(intro).getResultIntent().getStringExtra("KEY_TEACHER_SELF_INTRO"));

		// EditTextActivity takes its title from KEY_EDIT_TITLE and returns the text under
		// KEY_EDIT_CONTENT; its editor reuses the self_intro_et id.
		EditTextActivity edit = open(EditTextActivity.class,
				new Intent().putExtra("KEY_EDIT_TITLE", "上课地点").putExtra("KEY_EDIT_CONTENT", "红谷滩"));
		assertEquals("上课地点", text(edit, R.id.edit_title_tv));
		type(edit, R.id.self_intro_et, "红谷滩新区");
		click(edit, R.id.go_back_imgBtn);
		assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
		assertEquals("红谷滩新区", shadowOf(edit).getResultIntent().getStringExtra("KEY_EDIT_CONTENT"));
	}
}
