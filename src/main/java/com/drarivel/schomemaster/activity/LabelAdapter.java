/*
 * Adapter for the evaluation labels on the comments screen. Each row shows a label's name with its
 * count in parentheses. Rows alternate alignment by position, and rows with label type 1 are drawn
 * as selected.
 */
package com.drarivel.schomemaster.activity;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.entity.EvaluationLabelEntity;
import com.drarivel.schomemaster.widget.ArrayItemAdapter;
import com.drarivel.schomemaster.widget.ViewHolder;

import java.util.List;

class LabelAdapter extends ArrayItemAdapter<EvaluationLabelEntity>
{
  final UserCommentActivity activity;

  LabelAdapter(UserCommentActivity paramUserCommentActivity, Context paramContext, List<EvaluationLabelEntity> paramList, int paramInt)
  {
    super(paramContext, paramList, paramInt);
    this.activity = paramUserCommentActivity;
  }

  @Override
  public void bindView(ViewHolder paramViewHolder, EvaluationLabelEntity paramEvaluationLabelEntity, int paramInt)
  {
    TextView localTextView = (TextView)paramViewHolder.getView(R.id.comment_label_tv);
    LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams)localTextView.getLayoutParams();
    // Even positions align right (Gravity.RIGHT is 5) and odd ones left (Gravity.LEFT is 3), so
    // index 0 goes right and index 1 goes left.
    if (paramInt % 2 == 0)
      localLayoutParams.gravity = 5;
    else
      localLayoutParams.gravity = 3;
    localTextView.setLayoutParams(localLayoutParams);
    // Example: a label named Patient with count 12 reads Patient(12).
    localTextView.setText(paramEvaluationLabelEntity.getEvaluationLabelName() + "(" + paramEvaluationLabelEntity.getEvaluationLabelCount() + ")");
    // Both branches set the state, so a recycled view never keeps the selected look from an
    // earlier label.
    if (paramEvaluationLabelEntity.getEvaluationLabelType() == 1)
      localTextView.setSelected(true);
    else
      localTextView.setSelected(false);
  }
}
