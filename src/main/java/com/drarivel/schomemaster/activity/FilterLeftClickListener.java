/*
 * Left column click handler. It records the chosen index, redraws the left list so its highlight
 * moves, and fills the right list with the option list that the static conditionOptions holds at
 * that same position.
 */
package com.drarivel.schomemaster.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class FilterLeftClickListener implements AdapterView.OnItemClickListener {
    final ReceiveTechFilterActivity activity;

    FilterLeftClickListener(ReceiveTechFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedLeft = position;
        activity.leftAdapter.notifyDataSetChanged();
        activity.rightAdapter.setItems((List) ReceiveTechFilterActivity.conditionOptions.get(position));

    }
}
