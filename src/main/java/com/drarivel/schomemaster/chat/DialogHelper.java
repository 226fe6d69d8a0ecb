package com.drarivel.schomemaster.chat;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.widget.CustomAlertDialog;

/**
 * Dialog helper
 * 
 */
public class DialogHelper {

	/**
	 * One shared progress dialog; it is created on first use and cleared after it is dismissed.
	 */
	public static ProgressDialog progressDialog;
	public static CustomAlertDialog alertDialog;

	/**
	 * Show progress dialog without id
	 * 
	 * @param context
	 * @param message
	 */
	public static void showProgress(Context context, String message) {
		// An existing dialog is reused only for the same activity; another context gets a new one.
		if (progressDialog == null || progressDialog.getOwnerActivity() != context) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			progressDialog = new ProgressDialog(context);
			if (context instanceof Activity) {
				progressDialog.setOwnerActivity((Activity) context);
			}
		}
		updateProgressMessage(message);
	}

	/**
	 * Show progress dialog with id
	 * 
	 * @param context
	 * @param messageId
	 */
	public static void showProgressById(Context context, int messageId) {
		String message = context.getString(messageId);
		showProgress(context, message);
	}

	/**
	 * Dismiss progress dialog
	 */
	public static void dismissProgress() {
		// The reference is only cleared when the dialog is showing, so a hidden dialog stays
		// cached and is shown again by the next showProgress.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * Set specified message of progress dialog
	 * 
	 * @param message
	 */
	private static void updateProgressMessage(String message) {
		if (progressDialog != null) {
			progressDialog.setMessage(message);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// A spinner that cannot be cancelled; only dismissProgress closes it.
			progressDialog.setIndeterminate(false);
			progressDialog.setCancelable(false);
			progressDialog.show();
		}
	}

	/**
	 * Create Popup window with customized view
	 * 
	 * @param context
	 * @param view
	 * @param width
	 * @param height
	 */
	public static PopupWindow createPopupWindow(Activity context, View view,
			int width, int height) {
		PopupWindow mPopupWindow = new PopupWindow(view, width, height);
		// A background drawable is set so the window is dismissed by outside touches and the back
		// key.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.setFocusable(true);
		mPopupWindow.setOutsideTouchable(true);
		return mPopupWindow;
	}

	/**
	 * Create Popup window with customized view
	 * 
	 * @param context
	 * @param view
	 */
	public static PopupWindow createDefaultPopupWindow(Activity context,
			View view) {
		return createPopupWindow(context, view, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Create bottom dialog with customized view
	 * 
	 * @param context
	 * @param view
	 */
	public static Dialog showBottomDialog(Activity context, View view) {
		return createDialog(context, view, R.style.BottomDialog);
	}

	/**
	 * Create alert dialog with customized view
	 * 
	 * @param context
	 * @param view
	 */
	public static Dialog showAlertDialog(Activity context, View view) {
		Dialog dialog = new Dialog(context, R.style.MyAlertDialog);
		dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// Width and height are written into the attributes object without calling setAttributes,
		// so whether they take effect depends on the platform returning a live reference.
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		dialog.setCanceledOnTouchOutside(true);

		return dialog;
	}

	/**
	 * Create transparent dialog
	 * 
	 * @param context
	 * @param view
	 */
	public static Dialog showTransparentDialog(Activity context, View view) {
		return createDialog(context, view, R.style.transparentFrameWindowStyle);
	}

	/**
	 * 创建对话框
	 * 
	 * @param context
	 * @param view
	 * @param style
	 */
	public static Dialog createDialog(Activity context, View view, int style) {
		Dialog dialog = new Dialog(context, style);
		dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		// 设置显示动画
		window.setWindowAnimations(R.style.bottom_anim);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// Setting y to the display height pushes the window towards the bottom edge of the screen.
		wl.y = context.getWindowManager().getDefaultDisplay().getHeight();
		// 以下这两句是为了保证按钮可以水平满屏
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		// 默认适应屏幕
		window.getDecorView().setPadding(0, 0, 0, 0);

		// 设置显示位置
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);

		return dialog;
	}

	/**
	 * Show alert message
	 * 
	 * @param context
	 * @param text
	 */
	public static void showMessageDialog(Context context, String text) {
		// The 2 passed to CustomAlertDialog is kept unchanged in all the alert helpers here.
		CustomAlertDialog tipDialog = new CustomAlertDialog(context, 2);
		tipDialog.setMessage(text);
		tipDialog.show();

	}

	/**
	 * Show alert message
	 * 
	 * @param context
	 * @param text
	 * @param listener
	 */
	public static void showMessageDialogWithListener(Context context,
			String text, DialogInterface.OnClickListener listener) {
		CustomAlertDialog tipDialog = new CustomAlertDialog(context, 2);
		tipDialog.setMessage(text);
		tipDialog.setConfirmListener(listener);
		tipDialog.show();
	}

	/**
	 * Show non-cancelable alert message
	 * 
	 * @param context
	 * @param text
	 * @param listener
	 */
	public static void showNonCancelableDialog(Context context, String text,
			DialogInterface.OnClickListener listener) {
		CustomAlertDialog tipDialog = new CustomAlertDialog(context, 2);
		tipDialog.setMessage(text);
		tipDialog.setConfirmListener(listener);
		tipDialog.setCancelable(false);
		tipDialog.show();
	}

	/**
	 * Show login prompt dialog, unless one is already showing for this context
	 * 
	 * @param context
	 */
	public static synchronized void showLoginDialog(Context context,
			String message, String mobile) {
		// A new dialog is created only if there is none, if the current one belongs to another
		// context, or if it is no longer showing; this keeps repeated calls from stacking dialogs.
		if (alertDialog == null
				|| ((ContextThemeWrapper) alertDialog.getContext())
						.getBaseContext() != context || !alertDialog.isShowing()) {
			alertDialog = new CustomAlertDialog(context, 2);
			alertDialog.setMessage(message);
			alertDialog.setCancelable(false);
			alertDialog.setConfirmListener(new LoginDialogListener(context,
					mobile));
			alertDialog.show();
		}
	}

}
