/*
 * Array adapter for the group list that shows each group's name in a row_group view.
 */
package com.drarivel.schomemaster.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.easemob.chat.EMGroup;
import com.drarivel.schomemaster.R;

import java.util.List;

/**
 * 群组列表的行：群名
 */
class GroupAdapter extends ArrayAdapter<EMGroup> {

	GroupAdapter(Context context, List<EMGroup> groups) {
		super(context, R.layout.row_group, groups);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a null convertView inflates a new row; a recycled row just gets the new group's
		// name, so rows hold no other state.
		if (convertView == null) {
			convertView = View.inflate(getContext(), R.layout.row_group, null);
		}
		((TextView) convertView.findViewById(R.id.name)).setText(getItem(position).getGroupName());
		return convertView;
	}
}
