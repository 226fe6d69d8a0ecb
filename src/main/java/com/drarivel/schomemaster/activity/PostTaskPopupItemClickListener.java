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
		// When one item is already chosen and it differs from the tapped one, slot 0 is cleared
		// before the new selection.
		if (owner.choiceAdapter.getSelectedCount() == 1 && owner.choiceAdapter.selectedPositions.get(1) != position) {
			owner.choiceAdapter.setSelected(0, -1);
		}
		owner.choiceAdapter.select(position);
		owner.updateChosenTexts();
		owner.popupWindow.dismiss();
	}
}
