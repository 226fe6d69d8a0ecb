/*
 * Gson type token for ResponseEntity<MyOrderEntity>, so search results parse with their generic
 * element type; the screen reference is only stored.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.MyOrderEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;

class SearchOrderResponseType extends TypeToken<ResponseEntity<MyOrderEntity>> {
	final SearchActivity activity;
	
	SearchOrderResponseType(SearchActivity paramSearchActivity) {
		activity = paramSearchActivity;
	}
}
