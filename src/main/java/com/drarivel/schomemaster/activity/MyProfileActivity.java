/*
 * Shows the teacher's profile hub: login state and avatar, counts and income from the server, an
 * unread-message badge, and entries to related screens. Each onResume re-reads the stored user,
 * requests fresh teacher info when the network is up, recomputes the badge and registers for chat
 * events; onPause removes that chat registration. EventBus registration lasts from onCreate to
 * onDestroy, so ConversationEvent posts also update the badge. Tapping the avatar starts a chain
 * through onActivityResult: a picture from beforeCropImagePath or from a returned URI goes to
 * CropImageActivity, and the cropped file is downscaled, PNG-encoded, Base64-encoded and sent to
 * the server.
 */
package com.drarivel.schomemaster.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.api.ServerApi;
import com.drarivel.schomemaster.base.App;
import com.drarivel.schomemaster.chat.DialogHelper;
import com.drarivel.schomemaster.chat.FileUtils;
import com.drarivel.schomemaster.chat.NetworkUtils;
import com.drarivel.schomemaster.chat.PrefsUtils;
import com.drarivel.schomemaster.config.AppConfig;
import com.drarivel.schomemaster.entity.TeacherInfoEntity;
import com.drarivel.schomemaster.entity.UserEntity;
import com.drarivel.schomemaster.event.ConversationEvent;
import com.drarivel.schomemaster.widget.BadgeView;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class MyProfileActivity extends BaseActivity implements
		Response.ErrorListener, EMEventListener {
	private ImageButton backButton;
	private Button loginNowButton;
	private TextView techNameTv;
	private TextView myOrderTv;
	private TextView dealTimesTv;
	private TextView integralTv;
	private TextView totalIncomeTv;
	private TextView taskManageTv;
	private TextView myInfoTv;
	private TextView myFundAccountTv;
	private TextView courseManageTv;
	private TextView settingTv;
	private ImageButton messageBtn;
	private LinearLayout myInfoLayout;
	private UserEntity currentUser;
	private TextView messageNumTv;
	private TextView myCommentTv;
	private TextView organizationTv;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_profile);
		EventBus.getDefault().register(this);
		initViews();
		bindListeners();
	}

	/**
	 * Stays null until teacher info arrives; the info and comment entries do nothing while it is
	 * null.
	 */
	TeacherInfoEntity teacherInfo;

	private void loadTeacherInfo() {
		// Both the NetworkUtils check and checkNetwork must pass. Otherwise no request is made,
		// and the views keep what they last showed.
		if (NetworkUtils.isNetworkAvailable(this)
				&& checkNetwork()) {
			ServerApi.getTeacherThemselvesInfo(
					new ProfileResponseListener(this), this);
		}
	}

	/**
	 * 刷新从网络下载的用户信息
	 */
	final void refreshTeacherInfoViews() {
		if (teacherInfo != null) {
			// The teacher's name falls back to the teacher's mobile, then to the stored user's
			// name. If all three are empty, the text is left as refreshUserInfo set it.
			if (!TextUtils.isEmpty(teacherInfo.getTeacherName())) {
				techNameTv.setText(teacherInfo.getTeacherName());
			} else if (!TextUtils.isEmpty(teacherInfo.getTeacherMobile())) {
				techNameTv.setText(teacherInfo.getTeacherMobile());
			} else if (currentUser != null
					&& !TextUtils.isEmpty(currentUser.getName())) {
				techNameTv.setText(currentUser.getName());
			}
			dealTimesTv.setText(formatString(getString(R.string.deal_times_format),
					teacherInfo.getTrainCount()));
			totalIncomeTv.setText(formatString(getString(R.string.income_format),
					teacherInfo.getTotalOrderMoney()));
			integralTv
					.setText(formatString(getString(R.string.integral_format),
							teacherInfo.getIntegralNum() + ""));
			// Visibility depends on the school code, but the line displays the school name.
			// INVISIBLE rather than GONE keeps the line's space in the layout.
			if (!TextUtils.isEmpty(teacherInfo.getTrainSchoolCode())) {
				organizationTv.setText(teacherInfo.getTrainSchoolName());
				organizationTv.setVisibility(View.VISIBLE);
			} else {
				organizationTv.setVisibility(View.INVISIBLE);
			}
		}
	}

	ImageView techHeadImage;
	BadgeView messageBadge;

	private void initViews() {
		myInfoLayout = (LinearLayout) findViewById(R.id.my_info_ll);
		techHeadImage = (ImageView) findViewById(R.id.tech_head_iv);
		techNameTv = (TextView) findViewById(R.id.tech_name_tv);
		loginNowButton = (Button) findViewById(R.id.login_now_btn);
		backButton = (ImageButton) findViewById(R.id.back_btn);
		myOrderTv = (TextView) findViewById(R.id.my_order_tv);
		dealTimesTv = (TextView) findViewById(R.id.deal_times_tv);
		integralTv = (TextView) findViewById(R.id.integral_tv);
		totalIncomeTv = (TextView) findViewById(R.id.total_income_tv);
		taskManageTv = (TextView) findViewById(R.id.task_manage_tv);
		myInfoTv = (TextView) findViewById(R.id.my_info_tv);
		myFundAccountTv = (TextView) findViewById(R.id.my_fund_account_tv);
		courseManageTv = (TextView) findViewById(R.id.course_manage_tv);
		settingTv = (TextView) findViewById(R.id.setting_tv);
		messageBtn = (ImageButton) findViewById(R.id.message_btn);
		messageNumTv = (TextView) findViewById(R.id.message_num_tv);
		myCommentTv = (TextView) findViewById(R.id.my_comment_tv);
		organizationTv = (TextView) findViewById(R.id.organization_tv);
		// The badge is attached to the message button and starts hidden; refreshMessageBadge later
		// hands the count to BadgeUpdateTask.
		messageBadge = new BadgeView(this);
		messageBadge.setBadgeStyle(12, getResources().getColor(R.color.main_red));
		messageBadge.setTargetView(messageBtn);
		messageBadge.setVisibility(View.INVISIBLE);
		messageBadge.setBadgeGravity(Gravity.LEFT | Gravity.TOP);
	}

	private void refreshUserInfo() {
		// A stored user with a non-empty sid counts as logged in. Otherwise the login button
		// replaces the info block, and the name and avatar views are not touched.
		if (App.getUserInfo() != null
				&& !TextUtils.isEmpty(App.getUserInfo().getSid())) {
			loginNowButton.setVisibility(View.GONE);
			myInfoLayout.setVisibility(View.VISIBLE);
			// currentUser must be set before loadHeadImage, because that method reads the avatar
			// URL from it.
			currentUser = App.getUserInfo();
			loadHeadImage();
			if (!TextUtils.isEmpty(currentUser.getName())) {
				techNameTv.setText(currentUser.getName());
			} else if (!TextUtils.isEmpty(currentUser.getMobile())) {
				techNameTv.setText(currentUser.getMobile());
			} else {
				// The last fallback is the nickname, which nullToEmpty turns from null into empty
				// text.
				techNameTv.setText(nullToEmpty(currentUser.getNikName()));
			}
		} else {
			loginNowButton.setVisibility(View.VISIBLE);
			myInfoLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 加载头像，不存在头像时使用测试头像
	 */
	private void loadHeadImage() {
		// An empty avatar URL shows the bundled test head instead of a downloaded picture.
		if (App.getUserInfo() != null
				&& TextUtils.isEmpty(App.getUserInfo().getHeadImgurl())) {
			techHeadImage.setImageResource(R.drawable.ic_test_head);
		}
		if (App.getUserInfo() != null
				&& !TextUtils.isEmpty(App.getUserInfo().getHeadImgurl())) {
			String headImgUrl;
			// A URL starting with http is used as is; anything else is treated as a path on
			// AppConfig.SERVER_URL. For example, "/upload/a.png" becomes SERVER_URL +
			// "/upload/a.png".
			if (currentUser.getHeadImgurl().startsWith("http")) {
				headImgUrl = currentUser.getHeadImgurl();
			} else {
				headImgUrl = AppConfig.SERVER_URL
						+ currentUser.getHeadImgurl();
			}
			ImageLoader.getInstance().displayImage(headImgUrl,
					techHeadImage);
		}

	}

	private void bindListeners() {
		loginNowButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		taskManageTv.setOnClickListener(this);
		myOrderTv.setOnClickListener(this);
		myInfoTv.setOnClickListener(this);
		myFundAccountTv.setOnClickListener(this);
		courseManageTv.setOnClickListener(this);
		settingTv.setOnClickListener(this);
		techHeadImage.setOnClickListener(this);
		messageBtn.setOnClickListener(this);
		myCommentTv.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to this screen, so login, logout or edits made elsewhere show
		// without recreating the activity.
		refreshUserInfo();
		loadTeacherInfo();
		refreshMessageBadge();
		// Registered here and removed in onPause, so chat events only update the badge while the
		// screen is in front.
		EMChatManager.getInstance().registerEventListener(this,
				new EMNotifierEvent.Event[] {
						EMNotifierEvent.Event.EventNewMessage,
						EMNotifierEvent.Event.EventOfflineMessage,
						EMNotifierEvent.Event.EventConversationListChanged });
	}

	@Override
	protected void onPause() {
		super.onPause();
		EMChatManager.getInstance().unregisterEventListener(this);
	}

	private void refreshMessageBadge() {
		if (App.getUserInfo() == null) {
			messageBadge.setVisibility(View.GONE);
		} else {
			// The count is the chat library's unread total plus the stored KEY_NO_VIEW_COUNT,
			// which counts as 0 when never saved. For example, 2 unread chats and a stored 3 give
			// 5.
			int unreadNum = EMChatManager.getInstance().getUnreadMsgsCount()
					+ PrefsUtils.getInt(getApplicationContext(), "KEY_NO_VIEW_COUNT", 0);
			// runOnUiThread runs the badge update on the main thread whichever thread calls this,
			// including the event callbacks at the end of the class.
			runOnUiThread(new BadgeUpdateTask(this, unreadNum));
		}
	}

	/**
	 * Fixed file in the cache directory. The pick dialog is given this path, and request 801 reads
	 * the picture back from it.
	 */
	final String beforeCropImagePath = AppConfig.cachePath + "/"
			+ "before_crop_image" + ".jpg";

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.message_btn:
			// Most entries check login through NetworkUtils first. The settings and comment
			// entries skip that check; the comment entry needs teacherInfo instead.
			if (NetworkUtils.checkLogin(this)) {
				openActivity(MessageActivity.class, false);
			}
			break;
		case R.id.login_now_btn:
			Intent intent = new Intent(this, LoginActivity.class);
			// FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing LoginActivity in the
			// task instead of stacking a new one.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		case R.id.tech_head_iv:
			NetworkUtils.showPickImageDialog(this, beforeCropImagePath);
			break;
		case R.id.task_manage_tv:
			if (NetworkUtils.checkLogin(this)) {
				openActivity(TaskManageActivity.class, false);
			}
			break;
		case R.id.my_order_tv:
			if (NetworkUtils.checkLogin(this)) {
				openActivity(NewMyOrderActivity.class, false);
			}
			break;
		case R.id.my_info_tv:
			if (NetworkUtils.checkLogin(this)) {
				// teacherInfo is passed as an intent extra; until it has loaded, this tap does
				// nothing.
				if (teacherInfo != null) {
					Intent mIntent = new Intent(this, ProfileSettingActivity.class);
					mIntent.putExtra("KEY_TEACHER_INFO_ENTITY", teacherInfo);
					startActivity(mIntent);
				}
			}
			break;
		case R.id.my_fund_account_tv:
			if (NetworkUtils.checkLogin(this)) {
				openActivity(FundManagerActivity.class, false);
			}
			break;
		case R.id.my_comment_tv:
			if (teacherInfo != null) {
				Intent newIntent = new Intent(this, UserCommentActivity.class);
				newIntent.putExtra("KEY_TEACHER_CODE",
						teacherInfo.getTeacherCode());
				startActivity(newIntent);
			}
			break;
		case R.id.course_manage_tv:
			if (NetworkUtils.checkLogin(this)) {
				openActivity(CourseManageActivity.class, false);
			}
			break;
		case R.id.setting_tv:
			openActivity(SettingActivity.class, false);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK are ignored for every request code.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 801:
				File photo = new File(beforeCropImagePath);
				// Cropping only starts if a file exists at beforeCropImagePath.
				if (photo != null && photo.exists()) {
					startCrop(photo.getAbsolutePath());
				}
				break;
			case 802:
				Uri imageUri = data.getData();
				if (imageUri != null) {
					// The returned URI is resolved to a local file through FileUtils. A null URI
					// or a missing file ends the chain without cropping.
					File f = FileUtils.getFileFromUri(this, imageUri);
					if (f != null && f.exists()) {
						startCrop(f.getAbsolutePath());
					}
				}
				break;
			// 3 is the request code startCrop uses, so this branch receives CropImageActivity's
			// result and its KEY_PIC_PATH extra.
			case 3:
				if (data != null) {
					Bundle bundle = data.getExtras();
					if (bundle != null) {
						String path = bundle.getString("KEY_PIC_PATH");
						if (!TextUtils.isEmpty(path)) {
							// decodeFile gets default options, so the whole picture is decoded at
							// full size before uploadHeadImage scales it down.
							uploadHeadImage(BitmapFactory.decodeFile(path,
									new BitmapFactory.Options()));
						}
					}
				}
				break;
			}
		}
	}

	private void startCrop(String path) {
		if (!TextUtils.isEmpty(path)) {
			Intent newIntent = new Intent(this, CropImageActivity.class);
			newIntent.putExtra("KEY_PIC_PATH", path);
			startActivityForResult(newIntent, 3);
		}
	}

	private void uploadHeadImage(Bitmap bitmap) {
		int width;
		int height;

		height = bitmap.getHeight();
		width = bitmap.getWidth();
		int widthSampleSize;
		int heightSampleSize;

		// Integer division gives how many times 300 px fits into each side. The larger ratio wins,
		// and anything below 2 becomes 1. For example, 1200 x 900 gives 4 and 3, so 4, and the
		// result is 300 x 225; 500 x 400 gives 1 and 1, so the size is kept.
		heightSampleSize = height / 300;
		widthSampleSize = width / 300;

		int sampleSize;
		if (heightSampleSize > widthSampleSize) {
			sampleSize = heightSampleSize;
		} else {
			sampleSize = widthSampleSize;
		}
		if (sampleSize > 1) {
			if (heightSampleSize > widthSampleSize) {
				sampleSize = heightSampleSize;
			} else {
				sampleSize = widthSampleSize;
			}
		} else {
			sampleSize = 1;
		}

		Bitmap resizeBmp = Bitmap.createScaledBitmap(bitmap, width / sampleSize,
				height / sampleSize, true);

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value of 100 does not change the bytes.
		resizeBmp.compress(Bitmap.CompressFormat.PNG, 100, baos);

		byte[] imageBytes = baos.toByteArray();
		if (resizeBmp != null) {
			// The scaled copy is recycled after its PNG bytes have been copied out, since only the
			// byte array is needed from here on.
			resizeBmp.recycle();
		}
		String imageBase64Data = Base64.encodeToString(imageBytes,
				Base64.DEFAULT);
		// The progress dialog stays up until a response arrives; onErrorResponse dismisses it on a
		// network failure.
		DialogHelper.showProgress(MyProfileActivity.this, "正在上传头像，请稍等...");
		// The Base64 image is sent as the value of the HeadUrl attribute through
		// getUserInfoByAttribute.
		ServerApi.getUserInfoByAttribute("HeadUrl",
				imageBase64Data, new AvatarUploadResponseListener(this), this);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		DialogHelper.dismissProgress();
		showToastRes(R.string.net_error);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Matches the register call in onCreate, so ConversationEvents stop reaching this activity
		// once it is destroyed.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * EventBus delivers ConversationEvent posts here by the onEvent method name, for as long as
	 * the activity is registered.
	 */
	public void onEvent(ConversationEvent event) {
		refreshMessageBadge();
	}

	@Override
	public void onEvent(EMNotifierEvent event) {
		refreshMessageBadge();
	}
}
