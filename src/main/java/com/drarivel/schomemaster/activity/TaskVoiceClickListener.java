/*
 * Plays or stops a task's voice message when the row's play area is tapped. It reads the
 * activity's playState: when it is 2, playback of the task's VoiceUrl starts, and any other value
 * stops playback. Both calls pass that row's voice icon, found through the stored ViewHolder.
 */
package com.drarivel.schomemaster.activity;

import android.view.View;
import android.widget.ImageView;

import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.entity.FindTaskEntity;
import com.drarivel.schomemaster.widget.ViewHolder;

class TaskVoiceClickListener implements View.OnClickListener {

	private final FindTaskEntity task;
	private final ViewHolder holder;
	final TaskListAdapter outer;
	
	TaskVoiceClickListener(TaskListAdapter outer,FindTaskEntity task,ViewHolder holder){
		this.outer = outer;
		this.task = task;
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v) {
		
		if(outer.activity.playState == 2){
			outer.activity.playVoice(task.VoiceUrl,(ImageView)holder.findView(R.id.voice_iv));
		}else{
			outer.activity.stopVoice((ImageView)holder.findView(R.id.voice_iv));
		}
		
	}

}
