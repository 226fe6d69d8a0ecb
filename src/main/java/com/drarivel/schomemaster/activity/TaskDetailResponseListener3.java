/*
 * Fills the task detail screen from the server response. It parses the body into a
 * TaskDetailInfoEntity, stores it in the activity's taskEntity and writes its fields into the
 * screen's text views. A failed status only shows the server message as a toast.
 */
package com.drarivel.schomemaster.activity;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.chat.LogUtils;
import com.drarivel.schomemaster.entity.ResponseEntity;
import com.drarivel.schomemaster.entity.TaskDetailInfoEntity;

class TaskDetailResponseListener3 implements
		com.android.volley.Response.Listener<String> {

	final TaskManageDetailActivity activity;

	TaskDetailResponseListener3(TaskManageDetailActivity activity) {
		this.activity = activity;
	}

	public void onResponse(String response) {
		handleTaskDetail(response);
	}

	public void handleTaskDetail(String response) {
		LogUtils.log(response);
		TaskDetailTypeToken typeToken = new TaskDetailTypeToken(
				this);
		ResponseEntity entity = (ResponseEntity) new Gson()
				.fromJson(response, typeToken.getType());
		if (entity.isStatusSuccess()) {
			// The entity is kept on the activity because TaskDeleteDialogListener later reads its
			// TaskCode.
			this.activity.taskEntity = (TaskDetailInfoEntity) entity.DataInfo.getSingleData();
			// Text fields go through nullToEmpty, while the numeric fields below are concatenated
			// directly.
			this.activity.parentNameTv
					.setText(this.activity.nullToEmpty(this.activity.taskEntity.ParentName));
			this.activity.courseTv
					.setText(this.activity.nullToEmpty(this.activity.taskEntity.Subject));
			this.activity.averageTv
					.setText(this.activity.nullToEmpty(this.activity.taskEntity.CurScore));
			this.activity.rewardTv
					.setText(this.activity.getString(R.string.yuan_symbol)
							+ this.activity.taskEntity.TaskReward);
			TextView voiceLengthView = this.activity.voiceLengthTv;
			StringBuilder voiceLengthBuilder = new StringBuilder(String.valueOf
					(this.activity.taskEntity.TaskVoiceLength));
			// A double-quote mark follows the voice length, so 15 is shown as 15".
			String voiceLengthText = voiceLengthBuilder.toString() + "\"";
			voiceLengthView.setText(voiceLengthText);
			TextView unitPriceView = this.activity.unitPriceTv;
			StringBuilder unitPriceBuilder = new StringBuilder(String.valueOf
					(this.activity.getString(R.string.yuan_symbol)));
			String unitPriceText = unitPriceBuilder.toString() + this.activity.taskEntity.TeacherSubject.Price;
			unitPriceView.setText(unitPriceText);
			this.activity.totalPriceTv
					.setText(this.activity.getString(R.string.yuan_symbol)
							+ this.activity.taskEntity.TotalAmount);
			TextView totalMoneyView = this.activity.taskTotalMoneyTv;
			StringBuilder totalMoneyBuilder = new StringBuilder(String.valueOf
					(this.activity.getString(R.string.yuan_symbol)));
			// The total is computed as a float and then concatenated. With TotalAmount "120" and a
			// reward of 30, the sum 150.0 is appended after the currency symbol. If TotalAmount is
			// a string that does not parse as a number, Float.valueOf throws.
			String totalMoneyText = totalMoneyBuilder.toString()
					+ (Float.valueOf(this.activity.taskEntity.TotalAmount).floatValue()
					+ this.activity.taskEntity.TaskReward);
			totalMoneyView.setText(totalMoneyText);
			TextView courseHourView = this.activity.courseHourTv;
			StringBuilder courseHourBuilder = new StringBuilder(String.valueOf
					(this.activity.taskEntity.CourseValue));
			// A fixed unit suffix follows the course count.
			String courseHourText = courseHourBuilder.toString() + "课次";
			courseHourView.setText(courseHourText);
			// Only status 1 hides the cancel control, and INVISIBLE keeps its layout space. Other
			// statuses leave its visibility as it already is.
			if (this.activity.taskEntity.TeachTaskStatus == 1) {
				this.activity.cancelTaskTv.setVisibility(View.INVISIBLE);
			}
		} else {
			this.activity.showToast(entity.getMessage());
		}
	}
}
