/*
 * Gson type token for the first-page task list reply. As a subclass it keeps the generic argument,
 * so getType() yields ResponseEntity<FindTaskEntity>.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.FindTaskEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;

class TaskListTypeToken extends TypeToken<ResponseEntity<FindTaskEntity>>{

	final TaskListResponseListener outer;
	
	TaskListTypeToken(TaskListResponseListener outer){
		this.outer = outer;
	}
}
