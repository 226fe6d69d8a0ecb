/*
 * Reacts to a tap in the first-level list of the add-course picker: it selects that entry, loads
 * its children into the second-level adapter and clears the third level.
 */
package com.drarivel.schomemaster.activity;

import android.view.View;
import android.widget.AdapterView;

import com.drarivel.schomemaster.entity.TeachClassEntity;

class ClassItemClickListener implements AdapterView.OnItemClickListener {
    final AddCourseActivity activity;

    ClassItemClickListener(AddCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // Tapping the row that is already selected does nothing, so the lower levels keep their
        // choices.
        if (position != this.activity.selectedIndexes[0]) {
            this.activity.selectedIndexes[0] = position;
            this.activity.gradeAdapter.notifyDataSetChanged();
            // -5 never equals a list position, so no row of the second or third adapter is drawn
            // as selected after this.
            this.activity.selectedIndexes[1] = -5;// 将制空值设置为-5
            this.activity.gradeClasses = ((TeachClassEntity) this.activity.teachClasses
                    .get(position)).getChildren();
            // An empty child list releases the adapter's items instead of setting an empty list.
            if (this.activity.gradeClasses.size() == 0) {
                this.activity.subjectAdapter.releaseItems();
            } else {
                this.activity.subjectAdapter.setItems(this.activity.gradeClasses);
            }
            this.activity.selectedIndexes[2] = -5;
            this.activity.classAdapter.releaseItems();
            // findViewWithTag returns null when no view carries the tag, so the header must
            // already be in classListView.
            View headView = this.activity.classListView
                    .findViewWithTag("myheadview");
            headView.setVisibility(View.GONE);
        }
    }
}
