package com.drarivel.schomemaster.widget;

import com.drarivel.schomemaster.widget.wheelview.OnWheelChangedListener;
import com.drarivel.schomemaster.widget.wheelview.WheelView;

/**
 * A change of year or month refills the day wheel with that month's days.
 */
class DateWheelChangedListener implements OnWheelChangedListener {
    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    final DatePickerDialog owner;

    DateWheelChangedListener(DatePickerDialog owner, WheelView yearWV, WheelView monthWV, WheelView dayWV) {
        this.owner = owner;
        this.yearWheel = yearWV;
        this.monthWheel = monthWV;
        this.dayWheel = dayWV;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        owner.updateDayWheel(yearWheel, monthWheel, dayWheel);
    }
}
