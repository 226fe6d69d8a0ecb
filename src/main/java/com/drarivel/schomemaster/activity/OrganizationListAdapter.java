/*
 * Binds each OrganizationEntity to a list row: the switch view's selected state, the name,
 * address, phone, logo and a call button. It reads the activity's selectedPosition to mark the
 * chosen row, and it hands each row's entity to CallSchoolClickListener for the call flow.
 */
package com.drarivel.schomemaster.activity;

import com.drarivel.schomemaster.config.AppConfig;
import android.content.Context;
import android.widget.TextView;

import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.entity.OrganizationEntity;
import com.drarivel.schomemaster.widget.ArrayItemAdapter;
import com.drarivel.schomemaster.widget.ViewHolder;

import java.util.List;

class OrganizationListAdapter extends ArrayItemAdapter<OrganizationEntity> {

	final NewOrganizationListActivity activity;
	
	OrganizationListAdapter(NewOrganizationListActivity activity,Context context, List<OrganizationEntity> list,
			int layoutRes) {
		
		super(context, list, layoutRes);
		this.activity = activity;
		
	}

	@Override
	public void bindView(ViewHolder holder, OrganizationEntity t, int position) {
		
		TextView switchText = (TextView) holder.findView(R.id.switchView);
		// selectedPosition is one ahead of the adapter position: a selectedPosition of 3 selects
		// the row at position 2. Both branches set the state, so a recycled row never keeps an old
		// selection.
		if(activity.selectedPosition - 1 == position){
			switchText.setSelected(true);
		}else{
			switchText.setSelected(false);
		}
		// Appending "" turns a null name into the text "null" instead of passing null.
		holder.setText(R.id.train_school_name_tv, t.TrainSchoolName + "");
		holder.setText(R.id.train_address_tv, "地址:" + t.TrainAddress);
		holder.setText(R.id.train_school_phone, "电话:" + t.TrainSchoolContactPhone);
		// The default logo is set first, so the row shows it until loadImage replaces it.
		holder.setImageResource(R.id.item_train_school_iv, R.drawable.ic_organization_default_logo);
		holder.loadImage(R.id.item_train_school_iv, AppConfig.SERVER_URL + t.HeadUrl);
		// A new listener is attached on every bind, so the button always calls the entity
		// currently bound to the row.
		holder.findView(R.id.call_btn).setOnClickListener(new CallSchoolClickListener(this, t));
	}

}
