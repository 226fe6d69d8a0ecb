/*
 * Supplies Gson with the generic type ResponseEntity<TeacherInfoEntity> through a TypeToken
 * subclass, so the profile data parses as TeacherInfoEntity; the listener is only stored.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.ResponseEntity;
import com.drarivel.schomemaster.entity.TeacherInfoEntity;

 class ProfileTypeToken extends
        TypeToken<ResponseEntity<TeacherInfoEntity>> {
     ProfileTypeToken(ProfileResponseListener profileResponseListener) {
        listener = profileResponseListener;
    }

    private final ProfileResponseListener listener;

}
