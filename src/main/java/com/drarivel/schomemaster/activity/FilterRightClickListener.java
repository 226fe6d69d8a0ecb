/*
 * Right column click handler. It saves the picked option as selectedRight and also in selections
 * under the current left index, so each left condition keeps its own choice, and then redraws the
 * right list.
 */
package com.drarivel.schomemaster.activity;

import android.view.View;
import android.widget.AdapterView;

class FilterRightClickListener implements AdapterView.OnItemClickListener {
    final ReceiveTechFilterActivity activity;

    FilterRightClickListener(ReceiveTechFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedRight = position;
        activity.selections[activity.selectedLeft] = position;
        activity.rightAdapter.notifyDataSetChanged();
    }
}
