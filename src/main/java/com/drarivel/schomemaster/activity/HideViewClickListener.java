/*
 * Makes the organization list's title view invisible on click; INVISIBLE keeps the view's layout
 * space, unlike GONE.
 */
package com.drarivel.schomemaster.activity;

import android.view.View;

class HideViewClickListener implements android.view.View.OnClickListener {

	final OrganizationListActivity owner;

	HideViewClickListener(OrganizationListActivity organizationlistactivity) {
		owner = organizationlistactivity;
	}

	public void onClick(View view) {
		owner.titleTv.setVisibility(View.INVISIBLE);
	}
}
