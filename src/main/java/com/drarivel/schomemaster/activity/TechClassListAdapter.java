/*
 * Binds the teacher's classes into rows showing each class's name and a formatted price. It also
 * removes the left margin of the divider on the last row.
 */
package com.drarivel.schomemaster.activity;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.entity.ClassEntity;
import com.drarivel.schomemaster.widget.ArrayItemAdapter;
import com.drarivel.schomemaster.widget.ViewHolder;

import java.util.List;

class TechClassListAdapter extends ArrayItemAdapter<ClassEntity> {
	final TechDetailActivity activity;

	TechClassListAdapter(TechDetailActivity activity, Context mContext,
			List<ClassEntity> mItemList, int mLayoutId) {
		super(mContext, mItemList, mLayoutId);
		this.activity = activity;
	}

	@Override
	public void bindView(ViewHolder view, ClassEntity item, int position) {
		view.setText(R.id.tech_class_name_tv, item.getName());
		// The price is passed as a Float into the yuan_format string resource through
		// getFormattedString.
		view.setText(
				R.id.tech_class_price_tv,
				this.activity.getFormattedString(
						R.string.yuan_format, new Object[] { Float
								.valueOf(item.getPrice()) }));
		// The last row is found by comparing against the size of activity.classes, so that list
		// must be the one the adapter shows. TechDetailResponseListener replaces both together.
		if (position == this.activity.classes.size() - 1) {
			View bottom = view.getView(R.id.tech_detail_bottom_view);
			RelativeLayout.LayoutParams layoutParams = (
					RelativeLayout.LayoutParams) bottom.getLayoutParams();
			layoutParams.leftMargin = 0;
			bottom.setLayoutParams(layoutParams);
		}
	}
}
