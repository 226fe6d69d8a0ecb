/*
 * Gson type token for ResponseEntity<SysArticleEntity>, used by SysArticleListener to decode the
 * article list.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.ResponseEntity;
import com.drarivel.schomemaster.entity.SysArticleEntity;

class SysArticleType extends TypeToken<ResponseEntity<SysArticleEntity>> {}
