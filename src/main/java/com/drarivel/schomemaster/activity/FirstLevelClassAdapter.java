/*
 * Draws each first-level class row in the add-course picker with the entity name, highlighting the
 * row whose position equals selectedIndexes[0]. ClassItemClickListener changes that index and
 * calls notifyDataSetChanged, which rebinds every visible row through bindView.
 */
package com.drarivel.schomemaster.activity;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.entity.TeachClassEntity;
import com.drarivel.schomemaster.widget.ArrayItemAdapter;
import com.drarivel.schomemaster.widget.ViewHolder;

import java.util.List;

class FirstLevelClassAdapter extends ArrayItemAdapter<TeachClassEntity> {
    final AddCourseActivity activity;

    FirstLevelClassAdapter(AddCourseActivity activity, Context context, List items, int resLayoutId) {
        super(context, items, resLayoutId);
        this.activity = activity;
    }

    @Override
    public void bindView(ViewHolder viewHolder, TeachClassEntity tempE,
                         int position) {
        viewHolder.setText(R.id.lv_item_tv,
                tempE.getTeachClassName());
        LinearLayout tempLayout = (LinearLayout) viewHolder
                .findView(R.id.lv_item_ll);
        TextView tempTv = (TextView) viewHolder
                .findView(R.id.lv_item_tv);
        // Both branches set colours because a row view can be reused for another position; without
        // the else a reused row would keep the red highlight. With selectedIndexes[0] = 2, only
        // position 2 shows white text on red.
        if (this.activity.selectedIndexes[0] == position) {
            tempLayout.setBackgroundColor(Color.RED);
            tempTv.setTextColor(Color.WHITE);
        } else {
            tempLayout.setBackgroundColor(Color.TRANSPARENT);
            tempTv.setTextColor(Color.BLACK);
        }
    }
}
