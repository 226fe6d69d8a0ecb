// Stand-in for the chat service SDK: its start-up in this process and the log upload.
package com.easemob.chat;

import android.content.Context;

import com.easemob.EMCallBack;
import com.easemob.util.PathUtil;

public class EMChat {
	private static final EMChat instance = new EMChat();

	public static EMChat getInstance() {
		return instance;
	}

	/** A new app process hears nothing for the one before it; the users' messages stay */
	public void init(Context context) {
		PathUtil.getInstance().initDirs(context);
		EMChatManager.getInstance().context = context;
		EMChatManager.getInstance().removeListeners();
	}

	/** The log goes to the Android log as it is written, so there is nothing left to send. */
	public void uploadLog(EMCallBack callback) {
		EMChatManager.post(new CallBackTask(callback, 0, null));
	}
}
