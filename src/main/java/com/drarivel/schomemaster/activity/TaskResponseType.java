/*
 * TypeToken that tells Gson to parse the teacher list response as
 * ResponseEntity<TaskResponseEntity>; the callback it stores is not read here.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.ResponseEntity;
import com.drarivel.schomemaster.entity.TaskResponseEntity;

class TaskResponseType extends TypeToken<ResponseEntity<TaskResponseEntity>> {
    final TaskResponseListener callback;

    TaskResponseType(TaskResponseListener callback) {
        this.callback = callback;
    }
}
