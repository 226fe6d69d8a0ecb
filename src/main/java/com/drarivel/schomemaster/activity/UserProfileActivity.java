/*
 * Shows a chat user's username, nickname and avatar, and lets the signed-in user edit both the
 * nickname and the avatar. showProfile chooses between the current user and another user from the
 * Intent extras, and for the current user taps on the avatar and the nickname row open dialogs. A
 * picked picture comes back through onActivityResult and goes to the system crop screen. The
 * cropped bitmap is then shown, turned into PNG bytes and handed to a background upload, and a new
 * nickname is likewise sent from a background thread behind a progress dialog.
 */
package com.drarivel.schomemaster.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.chat.CallSessionHolder;
import com.drarivel.schomemaster.chat.ContactStore;
import com.drarivel.schomemaster.chat.UserUtils;

import java.io.ByteArrayOutputStream;

/**
 * 用户个人信息界面
 * 
 */

public class UserProfileActivity extends BaseActivity implements View.OnClickListener {

	
	ImageView avatarView;
	private ImageView avatarEditIcon;
	TextView nicknameView;
	private RelativeLayout nicknameRow;
	private TextView usernameView;
	private ImageView arrowIcon;

	ProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_profile);
		findViews();
		showProfile();
	}

	/** 初始化页面控件 **/
	private void findViews() {
		avatarView = (ImageView) findViewById(R.id.user_head_avatar);
		avatarEditIcon = (ImageView) findViewById(
				R.id.user_head_headphoto_update);
		usernameView = (TextView) findViewById(R.id.user_username);
		
		nicknameView = (TextView) findViewById(R.id.user_nickname);
		nicknameRow = (RelativeLayout) findViewById(R.id.rl_nickname);
		arrowIcon = (ImageView) findViewById(R.id.ic_right_arrow);
	}

	/**展示用户信息**/
	private void showProfile() {

		Intent intent = getIntent();
		String username = intent.getStringExtra("username");
		// The boolean extra "setting" marks the screen as editable, and only then are click
		// listeners attached, so another user's avatar and nickname row do nothing when tapped.
		boolean isCurrentUser = intent.getBooleanExtra("setting", false);
		if (isCurrentUser) {
			avatarEditIcon.setVisibility(View.VISIBLE);
			arrowIcon.setVisibility(View.VISIBLE);
			nicknameRow.setOnClickListener(this);
			avatarView.setOnClickListener(this);
		} else {
			 // 隐藏
			avatarEditIcon.setVisibility(View.GONE);
			arrowIcon.setVisibility(View.INVISIBLE);
		}

		// No username, or the signed-in user's own name, shows the current user's data. Any other
		// name shows that user's data and also calls loadUserInfo to fetch their info.
		if(username == null){
			usernameView.setText(EMChatManager.getInstance().getCurrentUser());
			UserUtils.showNickname(nicknameView);
			UserUtils.showAvatar(this, avatarView);
		}else {
		    if (username.equals(EMChatManager.getInstance().getCurrentUser())) {
		        usernameView.setText(EMChatManager.getInstance().getCurrentUser());
		        UserUtils.showNickname(nicknameView);
		        UserUtils.showAvatar(this, avatarView);
		    }else{
		    	usernameView.setText(username);
		    	UserUtils.showNickname(username, nicknameView);
		    	UserUtils.showAvatar(this, username, avatarView);
		    	
		    	loadUserInfo(username);
		    }
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_head_avatar:
			showPhotoOptions();
			break;
		case R.id.rl_nickname:
			// The EditText is handed to the OK button's listener together with this activity.
			EditText nicknameField = new EditText(this);
            AlertDialog.Builder settingdialog = new AlertDialog.Builder(this)
            .setTitle(R.string.setting_nickname)
            .setIcon(android.R.drawable.ic_dialog_info)
            .setView(nicknameField)
            .setPositiveButton(R.string.dl_ok, new NickNameDialogClickListener(this, nicknameField));
            settingdialog.setNegativeButton(R.string.dl_cancel, null);
            settingdialog.show();
			break;

		default:
			break;
		}

	}
	
	/**根据环信username得到用户对应的昵称UI**/
	public void loadUserInfo(String username) {
		((ContactStore)CallSessionHolder.getInstance())
				.getContactModel().getUserInfo(username, new UserInfoCallback(this));
	}
	
	/**点击头像时显示选择取得头像来源的对话框**/
	private void showPhotoOptions() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.dl_title_upload_photo);
		DialogInterface.OnClickListener listener = new PhotoSourceDialogListener(this);
		// The item order matters: index 0 is take photo and index 1 is local upload, and the
		// listener receives that index.
		builder.setItems(new String[]{getString(R.string.dl_msg_take_photo), getString(R.string.dl_msg_local_upload)}, listener);
		builder.create().show();
	}

	/**请求第三方服务器更新昵称**/
	final void updateNickname(final String nickName) {
		// The dialog is kept in the progressDialog field, which uploadAvatar also assigns, so only
		// one dialog reference is held at a time.
		progressDialog = ProgressDialog.show(UserProfileActivity.this,
				getString(R.string.dl_update_nick),
				getString(R.string.dl_waiting));
		new Thread(new NickNameUpdateRunnable(this, nickName)).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is a picked image and code 2 is the crop result. Only data is checked,
		// not resultCode, and a pick without data returns early without calling super.
		switch (requestCode) {
		// 选取图片返回，进入裁剪
		case 1:
			if (data != null && data.getData() != null) {
				cropImage(data.getData());
			}else{
				return;
			}
			break;
		// 裁剪结果返回
		case 2:
			if (data != null) {
				onCropResult(data);
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void cropImage(Uri uri) {
		// Asks for a square 1:1 crop scaled to 300×300. With return-data set, the bitmap itself
		// comes back in the extras under "data", where onCropResult reads it under request code 2.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", true);
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("return-data", true);
		intent.putExtra("noFaceDetection", true);
		startActivityForResult(intent, 2);
	}

	private void onCropResult(Intent picdata) {
		Bundle extras = picdata.getExtras();
		if (extras != null) {
			// The cropped bitmap is shown at once, before the upload starts.
			Bitmap bitmap = (Bitmap) extras.getParcelable("data");
			Drawable drawable = new BitmapDrawable(getResources(), bitmap);
			avatarView.setImageDrawable(drawable);

			// upload the cropped image
			uploadAvatar(bitmapToBytes(bitmap));

		}
	}

	private void uploadAvatar(final byte[] bytes) {
		progressDialog = ProgressDialog.show(UserProfileActivity.this,
				getString(R.string.dl_update_photo),
				getString(R.string.dl_waiting));
		new Thread(new PhotoUploadRunnable(this, bytes)).start();
		progressDialog.show();

	}

	public byte[] bitmapToBytes(Bitmap bm) {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value of 100 has no effect, and the byte array holds the
		// full encoded image.
		bm.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
		byte[] bytes = outputStream.toByteArray();
		return bytes;

	}

}
