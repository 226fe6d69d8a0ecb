/*
 * Positive-button handler that closes its dialog and at once dials the parent's mobile number,
 * read from OrderDetailActivity's order detail at the moment the button is pressed.
 */
package com.drarivel.schomemaster.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Calls the order's parent once the dialog is confirmed.
 */
class CallParentListener implements DialogInterface.OnClickListener {

	final OrderDetailActivity owner;

	CallParentListener(OrderDetailActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// ACTION_CALL dials directly and needs the CALL_PHONE permission.
		owner.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + owner.orderDetail.ParentMobile)));
	}
}
