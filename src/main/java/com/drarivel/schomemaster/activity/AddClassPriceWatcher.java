/*
 * Keeps the add-class total price field equal to hours times unit price while the user types, but
 * only when the activity's payment mode is 1. Each change re-reads both fields instead of using
 * the changed text, so the same watcher can serve either input field.
 */
package com.drarivel.schomemaster.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;

class AddClassPriceWatcher implements TextWatcher {
	final AddClassActivity activity;
	AddClassPriceWatcher(AddClassActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
		// In any other payment mode the total field is left untouched.
		if(activity.paymentMode == 1){
			if(!TextUtils.isEmpty(activity.totalHourEt.getText().toString().trim())
					&&!TextUtils.isEmpty(activity.unitPriceEt.getText().toString().trim())){
				float totalHour;
				float unitPrice;
				try {
					totalHour = Float.parseFloat(activity.totalHourEt.getText().toString().trim());
					unitPrice = Float.parseFloat(activity.unitPriceEt.getText().toString().trim());
				} catch (NumberFormatException e) {
					// Text that is not yet a number, such as a lone decimal point, gives a total of zero.
					activity.totalPriceEt.setText("0");
					return;
				}
				// The length limit on the total field is widened to 20 before writing and set back
				// to 4 afterwards. This lets a product with more than four digits be written,
				// while later typing stays capped at four characters.
				InputFilter[] filters = {new InputFilter.LengthFilter(20)};
				activity.totalPriceEt.setFilters(filters);
				// The int cast truncates toward zero: 2.5 hours at 45 gives 112.5, shown as 112.
				activity.totalPriceEt.setText((int)(totalHour * unitPrice) + "");
				InputFilter[] filters1 = {new InputFilter.LengthFilter(4)};
				activity.totalPriceEt.setFilters(filters1);
			}else{
				// If either input is empty or only whitespace, the total shows 0.
				activity.totalPriceEt.setText("0");
			}
		}
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
		
	}

	@Override
	public void afterTextChanged(Editable s) {

		
	}

}
