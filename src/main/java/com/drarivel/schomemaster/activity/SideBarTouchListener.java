package com.drarivel.schomemaster.activity;

import com.drarivel.schomemaster.widget.sortlistview.SideBar;

class SideBarTouchListener implements SideBar.SideBarListener {

	final PickCityActivity owner;

	SideBarTouchListener(PickCityActivity pickcityactivity) {
		owner = pickcityactivity;
	}

	@Override
	public void onTouchingLetter(String s) {
		// The top letter jumps to row 0. Other letters select their section only when it exists
		// (not -1).
		if (s.equals(owner.letterBar.topLetter)) {
			owner.cityListView.setSelection(0);
		} else {
			int position = owner.cityAdapter.getPositionForSection(s.charAt(0));
			if (position != -1) {
				owner.cityListView.setSelection(position);
			}
		}
	}
}
