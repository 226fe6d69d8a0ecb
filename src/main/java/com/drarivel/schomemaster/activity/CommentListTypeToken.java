/*
 * Subclass of Gson's TypeToken that captures ResponseEntity<EvaluationEntity> as a runtime type
 * for parsing the comment list; it holds the listener that created it.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.EvaluationEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;

class CommentListTypeToken extends TypeToken<ResponseEntity<EvaluationEntity>>
{
  final CommentListResponseListener parent;

  CommentListTypeToken(CommentListResponseListener paramCommentListResponseListener)
  {
    this.parent = paramCommentListResponseListener;
  }
}
