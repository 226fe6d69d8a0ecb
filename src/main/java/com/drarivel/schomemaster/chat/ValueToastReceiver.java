/*
 * Broadcast receiver that shows the intent's "value" string extra as a short toast.
 */
package com.drarivel.schomemaster.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

class ValueToastReceiver extends BroadcastReceiver {
	final ValueToastHost owner;

	ValueToastReceiver(ValueToastHost ownerParam) {
		super();
		this.owner = ownerParam;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The toast uses the appContext reached through the host's owner, not the context passed
		// to onReceive.
		Toast.makeText(this.owner.owner.appContext, intent.getStringExtra("value"),
				Toast.LENGTH_SHORT).show();
	}
}
