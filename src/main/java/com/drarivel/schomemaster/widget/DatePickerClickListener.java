/*
 * Handles the confirm and cancel taps of the date picker dialog: both close it, and confirm also
 * turns the three wheel positions into a year, month and day for the owner's listener.
 */
package com.drarivel.schomemaster.widget;

import android.view.View;

import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.widget.wheelview.WheelView;

import java.util.Calendar;

class DatePickerClickListener implements View.OnClickListener{
    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
   final  DatePickerDialog owner;
    DatePickerClickListener(DatePickerDialog datePickerDialog, WheelView yearWV, WheelView monthWV, WheelView dayWV) {
        this.owner = datePickerDialog;
        this.yearWheel = yearWV;
        this.monthWheel = monthWV;
        this.dayWheel = dayWV;
    }

    @Override
    public void onClick(View v) {       
          switch (v.getId()) {
        case R.id.sure_tv:
            
            owner.dialog.dismiss();
            if(owner.listener!=null){
                Calendar calendar = Calendar.getInstance();
                // Wheel indexes are offsets: year index 2 with month index 4 and day index 9
                // reports the current year plus 2, month 5, day 10.
                int year = calendar.get(Calendar.YEAR) + yearWheel.getCurrentItem();
                owner.listener.onDateSet(year, monthWheel.getCurrentItem() + 1, dayWheel.getCurrentItem() +1);
            }
           
            break;
        case R.id.cancel_tv:
            owner.dialog.dismiss();
            break;
        
        default:
            break;
        }
    }
}
