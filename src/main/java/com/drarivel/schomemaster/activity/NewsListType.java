/*
 * Gson type token capturing ResponseEntity<NewsEntity>. The MainActivity reference it stores is
 * only held.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.NewsEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;

class NewsListType extends TypeToken<ResponseEntity<NewsEntity>> {

	final MainActivity activity;

	NewsListType(MainActivity activity) {
		this.activity = activity;
	}
}
