/*
 * Binds each OrganizationEntity in the organization list to a row. The row shows the name, address
 * and code, a logo loaded from the server, and a call button wired to a new
 * CallButtonClickListener for that row's organization.
 */
package com.drarivel.schomemaster.activity;

import com.drarivel.schomemaster.config.AppConfig;
import android.content.Context;

import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.entity.OrganizationEntity;
import com.drarivel.schomemaster.widget.ArrayItemAdapter;
import com.drarivel.schomemaster.widget.ViewHolder;

import java.util.List;

class OrganizationListAdapter2 extends ArrayItemAdapter<OrganizationEntity> {

	final OrganizationListActivity owner;

	OrganizationListAdapter2(OrganizationListActivity organizationlistactivity, Context context, List list,
			int i) {
		super(context, list, i);
		owner = organizationlistactivity;
	}

	@Override
	public void bindView(ViewHolder holder, OrganizationEntity organization, int position) {
		// Appending "" turns a null field into the text "null" rather than passing null to
		// setText.
		holder.setText(R.id.train_school_name_tv, organization.TrainSchoolName + "");
		holder.setText(R.id.train_address_tv, organization.TrainAddress + "");
		holder.setText(R.id.train_school_code, organization.TrainSchoolCode + "");
		
		holder.setImageResource(R.id.item_train_school_iv, R.drawable.ic_organization_default_logo);
		// HeadUrl is appended to SERVER_URL as it is, so it is expected to be a path relative to
		// the server.
		holder.setImageUrl(R.id.item_train_school_iv, AppConfig.SERVER_URL + organization.HeadUrl);

		// A new listener is set on every bind, replacing the one a reused row view carried.
		holder.getView(R.id.call_btn).setOnClickListener(new CallButtonClickListener(this, organization));
	}
}
