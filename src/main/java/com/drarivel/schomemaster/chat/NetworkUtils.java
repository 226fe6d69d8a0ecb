/*
 * Screen helpers: network and login checks that redirect the user, camera or gallery requests with
 * fixed request codes, and a text popup under a view. Several methods are aliases of one another.
 * The check methods both answer and act, showing a toast or opening the login screen when they
 * return false.
 */
package com.drarivel.schomemaster.chat;

import java.io.File;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.activity.LoginActivity;
import com.drarivel.schomemaster.base.App;
import com.drarivel.schomemaster.config.AppConfig;

/**
 * 网络检查、登录检查、拍照与选图、文字弹窗
 */
public class NetworkUtils {

	/**
	 * The calling activity matches these codes in onActivityResult to tell a camera result from a
	 * gallery result.
	 */
	public static final int REQUEST_TAKE_PICTURE = 801;
	public static final int REQUEST_CHOOSE_PICTURE = 802;

	public static boolean isNetworkAvailable(Context context) {
		return ActivityUtils.isNetworkAvailable(context);
	}

	public static boolean isAvailable(Context context) {
		return isNetworkAvailable(context);
	}

	public static boolean isConnected(Context context) {
		return isNetworkAvailable(context);
	}

	/** Toasts and answers false when there is no network */
	public static boolean checkNetwork(Context context) {
		if (isNetworkAvailable(context)) {
			return true;
		}
		ToastUtils.show(context, context.getString(R.string.network_unvailable));
		return false;
	}

	public static boolean checkAvailable(Context context) {
		return checkNetwork(context);
	}

	/** True when a user is logged in; otherwise opens the login screen */
	public static boolean checkLogin(Activity activity) {
		// Reads the cached or saved user, so a user saved before a restart counts as logged in.
		if (App.getUserInfo() != null) {
			return true;
		}
		activity.startActivity(new Intent(activity, LoginActivity.class));
		return false;
	}

	/** Asks whether to take a picture into path or choose one */
	public static void showPickImageDialog(Activity activity, String path) {
		View view = activity.getLayoutInflater().inflate(R.layout.dialog_pick_photo, null);
		// One listener serves all three buttons and holds the dialog, activity and path it needs
		// to act and to close the dialog.
		Dialog dialog = DialogHelper.showBottomDialog(activity, view);
		PhotoDialogClickListener listener = new PhotoDialogClickListener(dialog, activity, path);
		view.findViewById(R.id.take_pic_btn).setOnClickListener(listener);
		view.findViewById(R.id.choose_pic_btn).setOnClickListener(listener);
		view.findViewById(R.id.cancel_dialog_btn).setOnClickListener(listener);
		dialog.show();
	}

	public static void takePicture(Activity activity, String path) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT the camera writes the picture to path, so the caller reads that file
		// once REQUEST_TAKE_PICTURE returns.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
		activity.startActivityForResult(intent, REQUEST_TAKE_PICTURE);
	}

	public static void choosePicture(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		// The picked image comes back as a content URI in the result intent's data.
		activity.startActivityForResult(intent, REQUEST_CHOOSE_PICTURE);
	}

	/** Takes a picture into the file that the identify screen reads back */
	public static void capturePicture(Activity activity) {
		takePicture(activity, AppConfig.IMAGE_DIR + "/profile_image.jpg");
	}

	public static void selectPicture(Activity activity, String path) {
		choosePicture(activity);
	}

	/** Shows the whole text under the anchor */
	public static void showPopupAt(Activity activity, View anchor, String text) {
		TextView textView = new TextView(activity);
		textView.setText(text);
		textView.setTextColor(Color.DKGRAY);
		textView.setBackgroundColor(Color.WHITE);
		int padding = DensityUtil.dip2px(activity, 10);
		textView.setPadding(padding, padding, padding, padding);
		// The popup is as wide as the anchor and as tall as the text plus its 10dp padding.
		PopupWindow popup = DialogHelper.createPopupWindow(activity, textView, anchor.getWidth(),
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popup.setOnDismissListener(new PopupDismissListener());
		popup.showAsDropDown(anchor);
	}

	public static void showTextPopup(Activity activity, View anchor, String text) {
		showPopupAt(activity, anchor, text);
	}
}
