/*
 * Button handler in the picture choice dialog: it calls NetworkUtils.selectPicture with the
 * activity and its photoPath, then dismisses selectDialog.
 */
package com.drarivel.schomemaster.activity;

import android.view.View;

import com.drarivel.schomemaster.chat.NetworkUtils;

class PictureSelectClickListener implements View.OnClickListener {
	final IdentifyPictureActivity activity;

	PictureSelectClickListener(final IdentifyPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NetworkUtils.selectPicture(activity, activity.photoPath);
		activity.selectDialog.dismiss();
	}
}
