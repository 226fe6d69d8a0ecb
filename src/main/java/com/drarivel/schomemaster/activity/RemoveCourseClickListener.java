/*
 * Delete-button handler for a course row: the button's tag holds the row's LinearLayout, which is
 * removed from both courseContainer and courseItemViews so the two stay in step.
 */
package com.drarivel.schomemaster.activity;

import android.view.View;
import android.widget.LinearLayout;

class RemoveCourseClickListener implements View.OnClickListener {
    final AddCourseActivity activity;

    RemoveCourseClickListener(AddCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.courseContainer
                .removeView((LinearLayout) v.getTag());
        this.activity.courseItemViews.remove(v.getTag());
    }
}
