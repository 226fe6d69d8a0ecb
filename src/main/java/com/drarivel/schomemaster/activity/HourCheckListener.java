/*
 * Keeps the order detail's hour selection in step with its checkboxes. Each change records the
 * checked state in checkedMap under the box's numeric tag and swaps the box's background.
 */
package com.drarivel.schomemaster.activity;

import android.graphics.drawable.LayerDrawable;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.drarivel.schomemaster.R;

class HourCheckListener implements CompoundButton.OnCheckedChangeListener {

	final OrderClassDetailActivity owner;
	private final CheckBox hourBox;
	private final LayerDrawable normalBackground;
	
	HourCheckListener(OrderClassDetailActivity orderclassdetailactivity, CheckBox checkbox, LayerDrawable layerdrawable) {
		owner = orderclassdetailactivity;
		hourBox = checkbox;
		normalBackground = layerdrawable;
	}

	public void onCheckedChanged(CompoundButton compoundbutton, boolean checked) {
    	String tag = compoundbutton.getTag().toString();
    	// The tag must be present and numeric; for example, tag "3" stores key 3. A missing or
    	// non-numeric tag throws.
    	int arr_tag = Integer.parseInt(tag);
    	owner.checkedMap.put(arr_tag, checked);
    	if(checked) {
    		hourBox.setBackgroundResource(R.drawable.shape_class_hour_checked);
    	} else {
        	// Unchecking restores the drawable captured at construction instead of a resource.
        	hourBox.setBackgroundDrawable(normalBackground);
    	}
	}
}
