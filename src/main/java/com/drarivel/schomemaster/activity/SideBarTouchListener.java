/*
 * Scrolls the city list to the section of the touched side bar letter. The top letter jumps to the
 * first row, and a letter with no section (position -1) leaves the list where it is.
 */
package com.drarivel.schomemaster.activity;

import com.drarivel.schomemaster.widget.sortlistview.SideBar;

class SideBarTouchListener implements SideBar.SideBarListener {

	final PickCityActivity owner;

	SideBarTouchListener(PickCityActivity pickcityactivity) {
		owner = pickcityactivity;
	}

	@Override
	public void onTouchingLetter(String s) {
		if (s.equals(owner.sideBar.topLetter)) {
			owner.countryListView.setSelection(0);
		} else {
			int position = owner.adapter.getPositionForSection(s.charAt(0));
			if (position != -1) {
				owner.countryListView.setSelection(position);
			}
		}
	}
}
