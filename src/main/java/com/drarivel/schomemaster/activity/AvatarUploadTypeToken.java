/*
 * Subclasses Gson's TypeToken so that getType yields ResponseEntity<String> despite erasure; the
 * listener reference is only stored.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.ResponseEntity;

 class AvatarUploadTypeToken extends TypeToken<ResponseEntity<String>> {
     AvatarUploadTypeToken(AvatarUploadResponseListener listener) {
        this.listener = listener;
    }

    private final AvatarUploadResponseListener listener;

}
