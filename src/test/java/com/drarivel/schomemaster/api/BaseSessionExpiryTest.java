/*
 * Logs in, replaces the saved session with one the server does not know, and opens the main
 * screen. The rejection must bring up the expiry alert and clear the saved session, the saved user
 * and the app's user. It must also end the chat login, and the alert's button must lead to the
 * login screen with the phone already filled in.
 */
package com.drarivel.schomemaster.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;
import android.widget.TextView;

import com.drarivel.schomemaster.AppScreens;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.activity.LoginActivity;
import com.drarivel.schomemaster.activity.MainActivity;
import com.drarivel.schomemaster.base.App;
import com.drarivel.schomemaster.chat.PrefsUtils;
import com.drarivel.schomemaster.widget.CustomAlertDialog;
import com.easemob.chat.EMChatManager;

/**
 * A saved session that the server no longer knows: the screen in front asks for a new login and the session is dropped.
 */
public class BaseSessionExpiryTest extends AppScreens {


	@Test
	public void expiredSessionAsksForALoginAndClearsTheSavedOne() {
		login("13800000001", "123456");
		// the server has forgotten the session since
		PrefsUtils.putString(App.getAppContext(), "PREF_KEY_SID", "0123456789abcdef");
		MainActivity main = open(MainActivity.class);
		// The alert comes only after the server has answered, so the test waits until the custom
		// dialog is the latest one.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("登录已过期，请重新登录", ((TextView) dialog.findViewById(R.id.alert_msg_tv)).getText().toString());
		assertEquals("", PrefsUtils.getString(main, "PREF_KEY_SID"));
		assertEquals("", PrefsUtils.getString(main, "PREF_KEY_USER_JSON"));
		assertNull(App.getUserInfo());
		// The chat logout may finish after the alert appears, so it is waited for.
		waitFor(() -> EMChatManager.getInstance().getCurrentUser() == null);
		dialog.findViewById(R.id.btn_confirm).performClick();
		LoginActivity login = next(main, LoginActivity.class);
		// The phone number outlives the cleared session and fills the login form.
		assertEquals("13800000001", ((TextView) login.findViewById(R.id.phone_number_et)).getText().toString());
	}
}
