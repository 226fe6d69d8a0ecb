/*
 * Gson type token for a load-more task list reply. As a subclass it keeps the generic argument, so
 * getType() yields ResponseEntity<FindTaskEntity>.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.FindTaskEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;

class TaskMoreTypeToken extends TypeToken<ResponseEntity<FindTaskEntity>>{

	final TaskMoreResponseListener outer;
	
	TaskMoreTypeToken(TaskMoreResponseListener outer){
		this.outer = outer;
	}
}
