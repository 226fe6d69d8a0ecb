/*
 * Handles picks in the first level of a three-level class chooser and carries the choice down to
 * the lower levels.
 */
package com.drarivel.schomemaster.activity;

import android.view.View;
import android.widget.AdapterView;

import com.drarivel.schomemaster.entity.TeachClassEntity;

class TeachClassItemClickListener implements AdapterView.OnItemClickListener {
	final AddClassActivity activity;
	
	TeachClassItemClickListener(AddClassActivity paramAddClassActivity) {
		this.activity = paramAddClassActivity;
	}
	
	  public void onItemClick(AdapterView<?> paramAdapterView,
			View paramView, int paramInt, long paramLong) {
		// Tapping the row that is already selected does nothing.
		if (paramInt != this.activity.selectedIndices[0]) {
			this.activity.selectedIndices[0] = paramInt;
			this.activity.teachClassAdapter.notifyDataSetChanged();
			// -5 matches no list position, so it means nothing is selected at the second and third
			// levels.
			this.activity.selectedIndices[1] = -5;
			this.activity.secondLevelList = 
				((TeachClassEntity)this.activity.teachClassList.get(paramInt)).getChildren();
			// An empty child list releases the second-level items instead of setting an empty
			// list.
			if (this.activity.secondLevelList.size() == 0) {
				this.activity.secondLevelAdapter.releaseItems();
			}else {
				this.activity.secondLevelAdapter.setItems(this.activity.secondLevelList);
			}
			this.activity.selectedIndices[2] = -5;
			this.activity.thirdLevelAdapter.releaseItems();
			// The third-level header, found by its "myheadview" tag, is hidden once that level's
			// items are released.
			this.activity.popupLv3.findViewWithTag("myheadview").setVisibility(View.GONE);
		}
	}
}
