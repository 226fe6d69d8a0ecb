/*
 * Turns an incoming-call broadcast into the matching call screen, started from the store's
 * application context.
 */
package com.drarivel.schomemaster.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drarivel.schomemaster.activity.VideoCallActivity;
import com.drarivel.schomemaster.activity.VoiceCallActivity;

/**
 * On the chat SDK's incoming call broadcast, opens the voice or video call screen ("type") for
 * the caller ("from").
 */
class IncomingCallReceiver extends BroadcastReceiver {
	final ContactStore owner;

	IncomingCallReceiver(ContactStore owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any type other than "video", including a missing one, opens the voice call screen.
		Class<?> screen = "video".equals(intent.getStringExtra("type")) ? VideoCallActivity.class : VoiceCallActivity.class;
		// FLAG_ACTIVITY_NEW_TASK is needed because the screen is started from an application
		// context rather than an activity.
		owner.appContext.startActivity(new Intent(owner.appContext, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				.putExtra("username", intent.getStringExtra("from")).putExtra("isComingCall", true));
	}
}
