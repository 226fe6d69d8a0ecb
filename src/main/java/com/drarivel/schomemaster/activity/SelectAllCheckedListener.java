/*
 * Applies the select-all checkbox state to every student row, then redraws the list so that each
 * row's checkbox matches.
 */
package com.drarivel.schomemaster.activity;

import android.widget.CompoundButton;

import java.util.Iterator;

class SelectAllCheckedListener
		implements CompoundButton.OnCheckedChangeListener {
	final TeachPointTo activity;

	SelectAllCheckedListener(TeachPointTo activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		// A change made by syncAllCheck only mirrors the rows and must not re-tick them.
		if (this.activity.syncingAllCheck) {
			return;
		}
		// Only positions already in checkedMap are updated, and the adapter adds a key each time
		// it binds a row. Rows never bound yet get their state from bindView later.
		Iterator iterator = this.activity.checkedMap.keySet().iterator();
		while (true) {
			if (!iterator.hasNext()) {
				// The redraw runs once, after every entry is updated, so each visible checkbox
				// rebinds with its new value.
				this.activity.adapter.notifyDataSetChanged();
				return;
			}
			Integer key = (Integer) iterator.next();
			this.activity.checkedMap.put(key, Boolean.valueOf(isChecked));
		}
	}
}
