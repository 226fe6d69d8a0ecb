/*
 * Subclass of Gson's TypeToken that captures ResponseEntity<EvaluationLabelEntity> as a runtime
 * type for parsing the label list; it holds the listener that created it.
 */
package com.drarivel.schomemaster.activity;

import com.google.gson.reflect.TypeToken;
import com.drarivel.schomemaster.entity.EvaluationLabelEntity;
import com.drarivel.schomemaster.entity.ResponseEntity;

class LabelListTypeToken extends TypeToken<ResponseEntity<EvaluationLabelEntity>>
{
  final LabelListResponseListener parent;

  LabelListTypeToken(LabelListResponseListener paramLabelListResponseListener)
  {
    this.parent = paramLabelListResponseListener;
  }
}
