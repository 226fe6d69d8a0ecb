/*
 * Adapter for the right column of the filter screen that binds each option string to a plain
 * TextView.
 */
package com.drarivel.schomemaster.activity;

import android.content.Context;
import android.widget.TextView;

import com.drarivel.schomemaster.widget.ArrayItemAdapter;
import com.drarivel.schomemaster.widget.ViewHolder;

import java.util.List;

class FilterRightAdapter extends ArrayItemAdapter<String> {
    @Override
    public void bindView(ViewHolder holder, String itemObject, int position) {
        // bind data
        TextView conditionView = (TextView) holder.getConvertView();
        // A row is enabled only when its position equals the choice stored in selections for the
        // current left condition. For example, if selections[2] is 1, row 1 is enabled while left
        // item 2 is active.
        conditionView.setText(itemObject);
        // bind style
        conditionView.setEnabled(activity.selections[activity.selectedLeft] == position);
    }

    final ReceiveTechFilterActivity activity;

    FilterRightAdapter(ReceiveTechFilterActivity activity, Context context, List<String> items, int itemViewId) {
        super(context, items, itemViewId);
        this.activity = activity;
    }
}
