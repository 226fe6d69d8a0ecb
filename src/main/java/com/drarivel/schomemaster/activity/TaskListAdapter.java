/*
 * Binds each FindTaskEntity to a task list row: the reward after a currency symbol, the subject, a
 * rounded distance, the parent's name, the voice length and the parent's avatar. Each row gets its
 * own TaskVoiceClickListener holding the task and the row's ViewHolder, so playback can update
 * that row's voice icon.
 */
package com.drarivel.schomemaster.activity;

import com.drarivel.schomemaster.config.AppConfig;
import android.content.Context;
import android.text.TextUtils;

import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.chat.MathUtils;
import com.drarivel.schomemaster.entity.FindTaskEntity;
import com.drarivel.schomemaster.widget.ArrayItemAdapter;
import com.drarivel.schomemaster.widget.ViewHolder;

import java.util.List;

class TaskListAdapter extends ArrayItemAdapter<FindTaskEntity> {

	final NewTaskListActivity activity;
	
	TaskListAdapter(NewTaskListActivity activity,Context context, List<FindTaskEntity> list,
			int layoutRes) {
		
		super(context, list, layoutRes);
		this.activity = activity;
		
	}

	@Override
	public void convert(ViewHolder holder, FindTaskEntity t, int position) {

		// The default head image is set first, so the row shows it until loadImage replaces it.
		holder.setImageResource(R.id.parent_head_iv, R.drawable.ic_default_head);
	    // TaskReward is parsed with Float.valueOf, so a reward that is not a number throws
	    // NumberFormatException during binding. The result of roundTo with 0 places is shown as an
	    // int.
	    holder.setText(R.id.task_reward_tv, activity.getString(R.string.yuan_symbol) + MathUtils.roundTo(Float.valueOf(t.TaskReward).floatValue(), 0).intValue() + "");
		holder.setText(R.id.grade_subject_tv,  t.Subject);
		float distance = MathUtils.roundTo((float) t.Distance, 1).floatValue();
		// Distances above 99 show as ">99" plus the unit, so 120.0 appears as ">99"; a distance of
		// 3.5 shows as "3.5" plus the unit.
		holder.setText(R.id.distance_tv,  distance > 99 ? ">99" + activity.getString(R.string.distance) : distance + activity
				.getString(R.string.distance));
		// A null or empty ParentName falls back to the account name, passed through the activity's
		// nullToEmpty.
		if(TextUtils.isEmpty(t.ParentName)){
			holder.setText(R.id.parent_name_tv, activity.nullToEmpty(t.ParentAccount));
		}else{
			holder.setText(R.id.parent_name_tv, t.ParentName);
		}
		// The voice length is followed by a double-quote character.
		holder.setText(R.id.voice_length_tv, t.TaskVoiceLength + "\"");
		// URLs starting with "http", which includes "https", are loaded as given. Anything else,
		// null included, is treated as a server path and prefixed with SERVER_URL.
		if(t.ParentHeadUrl != null && t.ParentHeadUrl.startsWith("http")){
			holder.loadImage(R.id.parent_head_iv, t.ParentHeadUrl);
		}else{
			holder.loadImage(R.id.parent_head_iv, AppConfig.SERVER_URL + t.ParentHeadUrl);
		}
		holder.setOnClick(R.id.play_voice_ll, new TaskVoiceClickListener(this, t, holder));
	}

}
