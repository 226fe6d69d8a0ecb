/*
 * Button handler in the picture choice dialog: it asks NetworkUtils to start picture capture for
 * the activity, then dismisses the activity's selectDialog.
 */
package com.drarivel.schomemaster.activity;

import android.view.View;

import com.drarivel.schomemaster.chat.NetworkUtils;

class PictureCaptureClickListener implements View.OnClickListener {
	final IdentifyPictureActivity activity;

	PictureCaptureClickListener(final IdentifyPictureActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		NetworkUtils.capturePicture(activity);
		activity.selectDialog.dismiss();
	}
}
