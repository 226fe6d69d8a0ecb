/*
 * Opens a management dialog when a course list row is tapped. Subject type 2 gets the class dialog
 * with edit and view buttons, type 1 gets the course dialog with edit, delete and point-to
 * buttons, and any other type does nothing. The child listeners keep a reference to this object.
 * Through it they dismiss the open dialog and reach the adapter and its activity.
 */
package com.drarivel.schomemaster.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.chat.DialogHelper;
import com.drarivel.schomemaster.entity.TeacherInfoEntity.CourseListEntity;

class CourseItemClickListener2 implements View.OnClickListener {
    /**
     * Row index handed to the delete listener, which looks the item up again in the adapter by
     * this index.
     */
    private final int position;
    /**
     * Set only when a class row is tapped; the edit and view listeners dismiss the dialog through
     * this field.
     */
    Dialog classDialog;
    /**
     * Set only when a course row is tapped; the edit, delete and point-to listeners dismiss the
     * dialog through this field.
     */
    Dialog courseDialog;
    private final CourseListEntity courseEntity;
	final CourseListAdapter adapter;

    CourseItemClickListener2(CourseListAdapter adapter,  CourseListEntity courseEntity, int position) {
        this.adapter = adapter;
        this.courseEntity = courseEntity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (this.courseEntity.getSubjectType() == 2) {
            //1:课程 ;  2:班级
            View convertView = View.inflate(adapter.activity, R.layout.dialog_view_class_manager, null);
            this.classDialog = DialogHelper.showAlertDialog(adapter.activity, convertView);
            Button btn_compile_class = (Button) convertView.findViewById(R.id.compile_class);
            Button btn_see_class = (Button) convertView.findViewById(R.id.see_class);
            btn_compile_class.setOnClickListener(new EditClassClickListener(this, this.courseEntity));
            btn_see_class.setOnClickListener(new ViewClassClickListener(this, this.courseEntity));
            this.classDialog.show();
        } else if(this.courseEntity.getSubjectType() == 1) {
            View convertView = View.inflate(adapter.activity, R.layout.dialog_view_course_manager, null);
            this.courseDialog = DialogHelper.showAlertDialog(adapter.activity, convertView);
            Button btn_compile_course = (Button) convertView.findViewById(R.id.compile_course);
            Button btn_delete_course = (Button) convertView.findViewById(R.id.delete_course);
            Button btn_point_to = (Button) convertView.findViewById(R.id.point_to);
            btn_compile_course.setOnClickListener(new EditCourseClickListener(this, this.courseEntity));
            btn_delete_course.setOnClickListener(new DeleteCourseClickListener(this, this.position));
            btn_point_to.setOnClickListener(new PointToClickListener(this, this.courseEntity));
            this.courseDialog.show();
        }

    }
}
