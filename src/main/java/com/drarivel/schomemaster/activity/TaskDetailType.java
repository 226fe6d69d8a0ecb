/*
 * Gson type token that keeps the generic ResponseEntity<TaskDetailInfoEntity> type for parsing
 * task-detail replies.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.ResponseEntity;
import com.drarivel.schomemaster.entity.TaskDetailInfoEntity;

class TaskDetailType extends TypeToken<ResponseEntity<TaskDetailInfoEntity>>{
}
