package com.drarivel.schomemaster.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.drarivel.schomemaster.api.ServerApi;
import com.drarivel.schomemaster.base.App;
import com.drarivel.schomemaster.config.AppConfig;

/**
 * 轮询未读系统消息数，存入"KEY_NO_VIEW_COUNT"
 */
public class GetMsgService extends Service {

	static final long POLL_INTERVAL = 60 * 1000;
	final Handler handler = new Handler();
	final Runnable pollTask = new MessageCountPollTask(this);

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		handler.removeCallbacks(pollTask);
		handler.post(pollTask);
		return START_STICKY;
	}

	/** Asks for the count while a user is logged in, then again after a while */
	void poll() {
		if (App.getUserInfo() != null) {
			ServerApi.getSysMessageNoViewCount(new MessageCountListener(this), AppConfig.REQUEST_TAG);
		}
		handler.postDelayed(pollTask, POLL_INTERVAL);
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(pollTask);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
