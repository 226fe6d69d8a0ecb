/*
 * Gson type token for ResponseEntity<NewsEntity>, used by HomeNewsListener so list items decode as
 * NewsEntity.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.NewsEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;

class HomeNewsType extends TypeToken<ResponseEntity<NewsEntity>> {}
