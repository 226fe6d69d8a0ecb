/*
 * Refilters the groups after every edit of the search text, clearing it included, through
 * GroupsActivity.refreshGroups; the other two callbacks do nothing.
 */
package com.drarivel.schomemaster.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 搜索框的文字变化时重新筛选群组
 */
class GroupSearchWatcher implements TextWatcher {
	final GroupsActivity activity;

	GroupSearchWatcher(GroupsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.refreshGroups();
	}
}
