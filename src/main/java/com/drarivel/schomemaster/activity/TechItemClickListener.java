/*
 * Row click handler for the teacher list that toggles the clicked teacher's selection in the
 * adapter.
 */
package com.drarivel.schomemaster.activity;

import android.view.View;
import android.widget.AdapterView;

class TechItemClickListener implements AdapterView.OnItemClickListener {
    final ReceiveTechActivity activity;

    TechItemClickListener(ReceiveTechActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // skip the header and footer rows
        if (position != 0 && position != this.activity.teacherAdapter.getCount() + 1) {
            // List positions are one ahead of adapter indices, so a click on list position 3
            // toggles adapter item 2.
            this.activity.teacherAdapter.toggleSelection(position - 1);
        }
    }
}
