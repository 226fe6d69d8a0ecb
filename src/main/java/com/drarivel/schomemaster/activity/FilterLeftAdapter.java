/*
 * Adapter for the left column of the filter screen that draws each condition name as a
 * SortConditionView with a fixed icon. Only the row whose position equals the activity's
 * selectedLeft is enabled and marked, and all other rows are disabled. After selectedLeft changes,
 * the list must be redrawn with notifyDataSetChanged to move the highlight, and the left click
 * listener does this.
 */
package com.drarivel.schomemaster.activity;

import android.content.Context;

import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.widget.ArrayItemAdapter;
import com.drarivel.schomemaster.widget.SortConditionView;
import com.drarivel.schomemaster.widget.ViewHolder;

import java.util.List;

class FilterLeftAdapter extends ArrayItemAdapter<String> {
    @Override
    public void bindView(ViewHolder holder, String itemObject, int position) {
        SortConditionView conditionView = (SortConditionView) holder.getConvertView();
        // bind style
        conditionView.setBackgroundResource(R.drawable.sort_condition_ll_select);
        conditionView.setEnabled(position == activity.selectedLeft);
        conditionView.setItemEnable(position == activity.selectedLeft);
        conditionView.setText(itemObject);
        conditionView.setIcon(R.drawable.ic_task);
    }

    final ReceiveTechFilterActivity activity;

    FilterLeftAdapter(ReceiveTechFilterActivity activity, Context context, List<String> items, Class<?> itemViewClass) {
        super(context, items, itemViewClass);
        this.activity = activity;
    }
}
