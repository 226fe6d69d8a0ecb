/*
 * Closes the add-class activity's subject popup when the view this listener is attached to is
 * clicked. It reaches the popup through the activity it holds.
 */
package com.drarivel.schomemaster.activity;

import android.view.View;

class AddClassDismissClickListener implements android.view.View.OnClickListener {

	final AddClassActivity activity;
	
	AddClassDismissClickListener(AddClassActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.subjectPopup.dismiss();
	}

}
