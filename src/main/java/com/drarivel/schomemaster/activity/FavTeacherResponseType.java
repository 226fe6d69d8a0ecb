/*
 * Gson type token that keeps the full generic type ResponseEntity<FavTeacherEntity> for parsing
 * the favourite teacher list reply.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.FavTeacherEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;

/**
 * 用于解析收藏的老师列表响应数据
 */
class FavTeacherResponseType extends TypeToken<ResponseEntity<FavTeacherEntity>> {
	final FavoriteTeacherResponseListener listener;
	FavTeacherResponseType(FavoriteTeacherResponseListener listener) {
		this.listener = listener;
	}
}
