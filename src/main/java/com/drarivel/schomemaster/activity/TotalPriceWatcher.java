/*
 * Text watcher that works only in payment mode 1: whenever the watched text changes, it sets the
 * total price field to total hours times unit price; in other modes it does nothing.
 */
package com.drarivel.schomemaster.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;

class TotalPriceWatcher implements TextWatcher {
	final AddClassActivity activity;

	TotalPriceWatcher(AddClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (activity.paymentMode == 1) {
			if (!TextUtils.isEmpty(activity.totalHourEt.getText()
					.toString().trim())
					&& !TextUtils.isEmpty(activity.unitPriceEt.getText()
							.toString().trim())) {
				// 输入都不是空
				float inputHour;
				float unitPrice;
				try {
					inputHour = Float.parseFloat(activity.totalHourEt
							.getText().toString().trim());
					unitPrice = Float.parseFloat(activity.unitPriceEt
							.getText().toString().trim());
				} catch (NumberFormatException e) {
					// An entry that is not a number, such as a lone ".", makes parseFloat throw,
					// and the total falls back to 0.
					activity.totalPriceEt.setText("0");
					return;
				}
				// 设置输入限制
				InputFilter[] fa1 = new InputFilter[1];
				// The total field normally allows 4 characters. The limit is raised to 20 before
				// the product is set, so a longer value is not cut off by the filter, and then set
				// back to 4.
				InputFilter filter1 = new InputFilter.LengthFilter(
						20);
				fa1[0] = filter1;
				activity.totalPriceEt.setFilters(fa1);
				// The cast truncates toward zero: 2.5 hours at 3.3 gives about 8.25, shown as 8.
				activity.totalPriceEt.setText((int) (inputHour * unitPrice)
						+ "");
				// 恢复输入限制
				InputFilter[] fa2 = new InputFilter[1];
				InputFilter filter = new InputFilter.LengthFilter(
						4);
				fa2[0] = filter;
				activity.totalPriceEt.setFilters(fa2);
			} else {
				// If either input field is blank, the total shows 0.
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
