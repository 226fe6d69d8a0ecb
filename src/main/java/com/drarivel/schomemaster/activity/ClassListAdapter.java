/*
 * Binds each TeachClassEntity in the add-class activity's list to a row that shows its name. At
 * most one row is highlighted: the one whose position equals the activity's selectedIndices[0].
 */
package com.drarivel.schomemaster.activity;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.entity.TeachClassEntity;
import com.drarivel.schomemaster.widget.ArrayItemAdapter;
import com.drarivel.schomemaster.widget.ViewHolder;

import java.util.List;

class ClassListAdapter extends ArrayItemAdapter<TeachClassEntity> {

	final AddClassActivity owner;

	ClassListAdapter(AddClassActivity addclassactivity, Context context, List list, int i) {
		super(context, list, i);
		owner = addclassactivity;
	}

	@Override
	public void bindView(ViewHolder holder, TeachClassEntity entity, int position) {
		holder.setText(R.id.lv_item_tv, entity.getTeachClassName());
		LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.lv_item_ll);
		TextView textView = (TextView) holder.getView(R.id.lv_item_tv);
		// The selected row gets a red background and white text. Every other row is explicitly
		// reset to transparent and black, because reused row views would otherwise keep the colors
		// from their previous position.
		if (owner.selectedIndices[0] == position) {
			linearLayout.setBackgroundColor(Color.RED);
			textView.setTextColor(Color.WHITE);
		} else {
			linearLayout.setBackgroundColor(Color.TRANSPARENT);
			textView.setTextColor(Color.BLACK);
		}
	}
}
