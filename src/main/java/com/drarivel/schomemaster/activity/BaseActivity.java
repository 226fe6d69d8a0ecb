/*
 * Base for the app's screens: it records the screen width, registers each screen with
 * ActivityStack for as long as it lives, and gathers small helpers for toasts, network checks,
 * starting screens and formatting strings. onClick does nothing here; subclasses override it and
 * pass this as the click listener for their views.
 */
package com.drarivel.schomemaster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.base.ActivityStack;
import com.drarivel.schomemaster.chat.ActivityUtils;

/**
 * 所有页面的基类
 */
public class BaseActivity extends FragmentActivity implements View.OnClickListener {

	/** Screen width in pixels */
	public int screenWidth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		// Added in onCreate and removed in onDestroy, so each screen is registered only between
		// these two callbacks.
		ActivityStack.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		ActivityStack.getInstance().removeActivity(this);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
	}

	public void showToast(String message) {
		// Null or empty messages are dropped without a toast, e.g. a missing text from a reply
		// shows nothing.
		if (!TextUtils.isEmpty(message)) {
			Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
		}
	}

	public void showToastRes(int resId) {
		showToast(getString(resId));
	}

	public boolean isNetworkAvailable() {
		return ActivityUtils.isNetworkAvailable(this);
	}

	/** Toasts and answers false when there is no network */
	public boolean checkNetwork() {
		if (isNetworkAvailable()) {
			return true;
		}
		showToastRes(R.string.network_unvailable);
		return false;
	}

	public void openActivity(Class<?> cls, boolean finishSelf) {
		openActivityWithBundle(cls, null, finishSelf);
	}

	public void openActivityWithBundle(Class<?> cls, Bundle bundle, boolean finishSelf) {
		Intent intent = new Intent(this, cls);
		// A null bundle starts the screen without extras.
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
		// The new screen is started before this one finishes, so finishSelf never leaves the user
		// with no screen.
		if (finishSelf) {
			finish();
		}
	}

	public void openActivityForResult(Class<?> cls, int requestCode) {
		startActivityForResult(new Intent(this, cls), requestCode);
	}

	public String nullToEmpty(String text) {
		return text == null ? "" : text;
	}

	public String formatString(int resId, Object... args) {
		return getString(resId, args);
	}

	public String formatString(String format, Object... args) {
		// Uses the default locale, unlike the resource versions, which go through getString.
		return String.format(format, args);
	}

	public String getFormattedString(int resId, Object... args) {
		return getString(resId, args);
	}

	public View inflateLayout(int layoutRes) {
		return getLayoutInflater().inflate(layoutRes, null);
	}
}
