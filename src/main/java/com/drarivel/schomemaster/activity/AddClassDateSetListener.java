/*
 * Receives the date chosen in a date picker and writes it as a year, month, day label into one of
 * two text views of the add-class screen, picked by the target code given at construction.
 */
package com.drarivel.schomemaster.activity;

import com.drarivel.schomemaster.widget.DatePickerDialog;

class AddClassDateSetListener implements DatePickerDialog.DateSelectListener {
    private final AddClassActivity activity;
    private final int pickerTarget;
    AddClassDateSetListener(AddClassActivity activity, int pickerTarget) {
        this.activity = activity;
        this.pickerTarget = pickerTarget;
    }

    @Override
    public void onDateSet(int year, int month, int day) {
        // Target code 2 fills the deadline label; every other code fills the class start date
        // label.
        if (pickerTarget == 2) {
            activity.deadlineTv.setText(year + "年" + month + "月" + day + "日");
        } else {
            activity.classStartDateTv.setText(year + "年" + month + "月" + day + "日");
        }
    }
}
