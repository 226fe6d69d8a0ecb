/*
 * Binds teach-class entries to rows with a label and a container. The row matching the third
 * selection slot gets highlight colours and every other row gets the default colours.
 */
package com.drarivel.schomemaster.activity;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.entity.TeachClassEntity;
import com.drarivel.schomemaster.widget.ArrayItemAdapter;
import com.drarivel.schomemaster.widget.ViewHolder;

import java.util.List;

class TeachClassAdapter extends ArrayItemAdapter<TeachClassEntity> {
	final AddClassActivity activity;
	
	TeachClassAdapter(AddClassActivity paramAddClassActivity, Context paramContext, List<TeachClassEntity> paramList, int paramInt) {
		super(paramContext, paramList, paramInt);
		activity = paramAddClassActivity;
	}
	
	@SuppressWarnings("cast")
	public void convert(ViewHolder paramViewHolder, TeachClassEntity paramTeachClassEntity, int paramInt) {
		// Prints each bound position to standard output.
		System.out.println("myposition:" + paramInt);
		paramViewHolder.setText(R.id.lv_item_tv, paramTeachClassEntity.getTeachClassName());
		LinearLayout localLinearLayout = (LinearLayout)paramViewHolder.getView(R.id.lv_item_ll);
		TextView localTextView = (TextView)paramViewHolder.getView(R.id.lv_item_tv);
		// Only selectedIndices[2] is compared. A value of -5, as set by the first-level click
		// handler, matches no row, so every row gets the default colours.
		if (activity.selectedIndices[2] == paramInt) {
			localLinearLayout.setBackgroundColor(-65536);
			localTextView.setTextColor(-1);
			return;
		}
		// Both colours are reset here, so a recycled row that was highlighted does not keep the
		// highlight.
		localLinearLayout.setBackgroundColor(0);
		localTextView.setTextColor(-16777216);
	}
}
