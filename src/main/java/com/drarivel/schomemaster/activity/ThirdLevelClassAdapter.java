/*
 * Draws each third-level class row in the add-course picker with the entity name, highlighting the
 * row whose position equals selectedIndexes[2]. ClassItemClickListener releases this adapter's
 * items and sets that index to -5 whenever a new first-level entry is chosen.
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

class ThirdLevelClassAdapter extends ArrayItemAdapter<TeachClassEntity> {
    final AddCourseActivity activity;

    ThirdLevelClassAdapter(AddCourseActivity activity, Context context, List items, int resLayoutId) {
        super(context, items, resLayoutId);
        this.activity = activity;
    }

    @Override
    public void bindView(ViewHolder viewHolder, TeachClassEntity tempE,
                         int position) {
        // Each bind prints the position to standard output.
        System.out.println("myposition:" + position);
        viewHolder.setText(R.id.lv_item_tv,
                tempE.getTeachClassName());
        LinearLayout tempLayout = (LinearLayout) viewHolder
                .findView(R.id.lv_item_ll);
        TextView tempTv = (TextView) viewHolder
                .findView(R.id.lv_item_tv);
        // Both branches set colours so a reused row drops an old highlight; -5 matches no
        // position, so then no row is red.
        if (this.activity.selectedIndexes[2] == position) {
            tempLayout.setBackgroundColor(Color.RED);
            tempTv.setTextColor(Color.WHITE);
        } else {
            tempLayout.setBackgroundColor(Color.TRANSPARENT);
            tempTv.setTextColor(Color.BLACK);
        }
    }
}
