/*
 * Shows the app's version name and uploads the chat SDK's log on request. When the version lookup
 * fails or returns an empty name, the screen shows the Not_Set string instead. uploadLog2 shows a
 * progress dialog and hands EMChat an UploadCallback that carries this activity and the success
 * message.
 */
package com.drarivel.schomemaster.activity;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.easemob.chat.EMChat;
import com.drarivel.schomemaster.R;

public class DiagnoseActivity extends BaseActivity implements View.OnClickListener {

	private TextView versionTv;
	private Button uploadLogButton;
	ProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diagnose);
		versionTv = (TextView) findViewById(R.id.tv_version);
		uploadLogButton = (Button) findViewById(R.id.button_uploadlog);
		uploadLogButton.setOnClickListener(this);
		String verName = "";
		// A lookup exception is swallowed and leaves verName empty, which sends the screen to the
		// Not_Set branch below.
		try {
			verName = getVersionName();
		} catch (Exception e) {
		}
		if (!TextUtils.isEmpty(verName)) {
			// For example, versionName "1.2" is shown as "V1.2".
			versionTv.setText("V" + verName);
		} else {
			String verNotSet = getResources().getString(R.string.Not_Set);
			versionTv.setText(verNotSet);
		}
	}

	public void back(View view) {
		finish();
	}

	private String getVersionName() throws PackageManager.NameNotFoundException {
		return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_uploadlog:
			uploadLog2();
			break;
		}
	}

	/**
	 * 上传log
	 */
	public void uploadLog2() {
		// The dialog is created only on the first upload and reused for later ones.
		if (progressDialog == null)
			progressDialog = new ProgressDialog(this);
		String st7 = getResources().getString(R.string.Upload_the_log);
		progressDialog.setMessage(st7);
		// Because the dialog is not cancelable, the back key cannot dismiss it while the upload is
		// in progress.
		progressDialog.setCancelable(false);
		progressDialog.show();
		final String st8 = getResources().getString(R.string.Log_uploaded_successfully);
		EMChat.getInstance().uploadLog(new UploadCallback(this, st8));
	}
}
