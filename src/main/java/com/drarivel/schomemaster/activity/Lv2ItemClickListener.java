/*
 * Handles a tap on a row of the second-level list in AddClassActivity. It records the chosen
 * position, loads that row's children into the third-level adapter, and resets the third-level
 * header row.
 */
package com.drarivel.schomemaster.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.entity.TeachClassEntity;

class Lv2ItemClickListener
		implements AdapterView.OnItemClickListener {
	final AddClassActivity activity;

	Lv2ItemClickListener(AddClassActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Tapping the row that is already selected does nothing, so the third-level list keeps its
		// current contents and selection.
		if (activity. selectedIndices[1] != position) {
			this.activity.selectedIndices[1] = position;
			this.activity.secondLevelAdapter.notifyDataSetChanged();
			// -5 can never equal a list position, so any earlier third-level choice no longer
			// matches a row.
			this.activity.selectedIndices[2] = -5;
			this.activity.thirdLevelList = ((TeachClassEntity) this.activity.secondLevelList
					.get(position)).getChildren();
			// A row with no children empties the third-level adapter rather than passing it an
			// empty list.
			if (this.activity.thirdLevelList.size() == 0) {
				this.activity.thirdLevelAdapter.releaseItems();
			} else {
				this.activity.thirdLevelAdapter
						.setItems(this.activity.thirdLevelList);
			}
			LinearLayout mLv3Head = (LinearLayout) this.activity.popupLv3
					.findViewWithTag("myheadview");
			TextView textView = (TextView) mLv3Head
					.findViewById(R.id.lv_item_tv);
			// Colour 0 is fully transparent in ARGB, and -16777216 equals 0xFF000000, which is
			// opaque black.
			mLv3Head
					.setBackgroundColor(0);
			textView.setTextColor(-16777216);
			this.activity.popupLv3.findViewWithTag("myheadview")
					.setVisibility(View.VISIBLE);
		}
	}
}
