/*
 * Checks the server's version against the installed version name and offers an update. Any
 * difference counts, not only a newer version, because the check is plain string equality: "1.10"
 * against "1.9" prompts either way. A confirmed dialog hands the download URL to
 * UpdateDialogClickListener. A null or failed reply does nothing.
 */
package com.drarivel.schomemaster.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.drarivel.schomemaster.chat.VersionUtils;
import com.drarivel.schomemaster.entity.ResponseEntity;
import com.drarivel.schomemaster.widget.CustomAlertDialog;

class VersionCheckListener implements Response.Listener<String> {

	@Override
	public void onResponse(String response) {
		handleVersionResponse(response);
	}

	public void handleVersionResponse(String response) {
		Gson gson = new Gson();
		ResponseEntity<JsonObject> rspInfo = gson.fromJson(response,new VersionInfoType(this).getType());
		if (rspInfo != null&& rspInfo.isStatusSuccess()) {
			JsonObject dataObject = rspInfo.getDataInfo().getSingleData();
			// Both Version and DownLoadUrl must be present, since JsonObject.get returns null for
			// a missing key.
			String version = dataObject.get("Version").getAsString();
			String DownLoadUrl = dataObject.get("DownLoadUrl").getAsString();
			String oldversion = VersionUtils.getVersionName(activity);
			if (!oldversion.equals(version)) {
				CustomAlertDialog  dialog = new CustomAlertDialog(activity, 1);
				dialog.setMessage("有新版本是否更新!");
				dialog.setConfirmListener(new UpdateDialogClickListener(this, DownLoadUrl));
				dialog.show();
			}
		}
	}
	
	VersionCheckListener(LoginActivity activity) {
		this.activity = activity;
	}
	
	final LoginActivity activity;
}
