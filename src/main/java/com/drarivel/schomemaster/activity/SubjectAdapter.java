/*
 * List adapter for the add-class screen that shows each TeachClassEntity's class name and
 * highlights the one selected row.
 */
package com.drarivel.schomemaster.activity;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.entity.TeachClassEntity;
import com.drarivel.schomemaster.widget.ArrayItemAdapter;
import com.drarivel.schomemaster.widget.ViewHolder;

import java.util.List;

class SubjectAdapter extends ArrayItemAdapter<TeachClassEntity> {

    @Override
    public void bindView(ViewHolder viewHolder, TeachClassEntity itemObject, int position) {
        viewHolder.setText(R.id.lv_item_tv, itemObject.getTeachClassName());
        // set style
        LinearLayout layout = (LinearLayout) viewHolder.getView(R.id.lv_item_ll);
        TextView type = (TextView) viewHolder.getView(R.id.lv_item_tv);
        // Index 1 of the activity's selectedIndices holds the selected position for this list.
        // That row gets an opaque red background with white text, and every other row gets a
        // transparent background with black text. The else branch resets the colors so that a row
        // view bound earlier as the selected one does not keep them.
        if (activity.selectedIndices[1] == position) {
            layout.setBackgroundColor(0xffff0000);
            type.setTextColor(0xffffffff);
        } else {
            layout.setBackgroundColor(0);
            type.setTextColor(0xff000000);
        }
    }

    final AddClassActivity activity;

    SubjectAdapter(AddClassActivity activity, Context context, List<TeachClassEntity> items, int itemViewId) {
        super(context, items, itemViewId);
        this.activity = activity;
    }
}
