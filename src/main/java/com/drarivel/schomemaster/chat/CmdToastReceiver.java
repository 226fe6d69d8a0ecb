/*
 * Broadcast receiver that shows the intent's "cmd_value" string extra as a short toast.
 */
package com.drarivel.schomemaster.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

class CmdToastReceiver extends BroadcastReceiver {
	final CmdToastHost owner;

	CmdToastReceiver(CmdToastHost ownerParam) {
		super();
		this.owner = ownerParam;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The toast uses the appContext reached through the host's owner, not the context passed
		// to onReceive.
		Toast.makeText(this.owner.owner.appContext, intent.getStringExtra("cmd_value"),
				Toast.LENGTH_SHORT).show();
	}
}
