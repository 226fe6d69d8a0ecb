/*
 * Click handler that calls the rob-task screen's toggleClassHour with the checkbox captured at
 * construction, not with the clicked view passed to onClick.
 */
package com.drarivel.schomemaster.activity;

import android.view.View;
import android.widget.CheckBox;

class RobTaskCheckClickListener implements View.OnClickListener {
	private final CheckBox checkBox;
	final RobTaskActivity activity;
	
	RobTaskCheckClickListener(RobTaskActivity paramRobTaskActivity, CheckBox paramCheckBox) {
		activity = paramRobTaskActivity;
		checkBox = paramCheckBox;
	}
	
	public void onClick(View paramView) {
		activity.toggleClassHour(checkBox);
	}
}
