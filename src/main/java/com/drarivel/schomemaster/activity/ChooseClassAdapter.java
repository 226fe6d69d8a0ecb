/*
 * List adapter for choosing a class in TechDetailActivity. Each row shows the class name. The row
 * whose index equals the activity's selectedIndex has its text view enabled, and every other row's
 * is disabled. ChooseClassItemListener changes selectedIndex and refreshes this adapter.
 */
package com.drarivel.schomemaster.activity;

import android.content.Context;
import android.widget.TextView;

import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.entity.ClassEntity;
import com.drarivel.schomemaster.widget.ArrayItemAdapter;
import com.drarivel.schomemaster.widget.ViewHolder;

import java.util.List;

class ChooseClassAdapter extends ArrayItemAdapter<ClassEntity> {
	final TechDetailActivity activity;

	ChooseClassAdapter(TechDetailActivity paramTechDetailActivity,
			Context paramContext, List<ClassEntity> paramList, int paramInt) {
		super(paramContext, paramList, paramInt);
		this.activity = paramTechDetailActivity;
	}

	@Override
	public void convert(ViewHolder viewHolder, ClassEntity classEntity, int index) {
		viewHolder.setText(R.id.class_name_tv, classEntity.getName());

		boolean isSelected = index == this.activity.selectedIndex;
		((TextView) viewHolder.getView(R.id.class_name_tv)).setEnabled(isSelected);
	}
}
