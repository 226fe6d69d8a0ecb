package com.drarivel.schomemaster.activity;

import android.view.View;
import android.widget.AdapterView;

class PostTaskPopupItemClickListener implements AdapterView.OnItemClickListener {

	final PostTaskActivity owner;

	PostTaskPopupItemClickListener(PostTaskActivity posttaskactivity) {
		owner = posttaskactivity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
		// Stores the tapped row as the choice of the list shown, then shows it on its row.
		owner.choiceAdapter.setSelectedIndex(position);
		owner.updateChosenTexts();
		owner.popupWindow.dismiss();
	}
}
