/*
 * Handles a tap in the third-level subject list of AddClassActivity's popup. It stores the choice
 * in selectedIndices[2], highlights or clears the header row tagged myheadview, and joins the
 * chosen level names into the display text. It then sets subjectId and closes the popup.
 * selectedIndices[0] and [1] must already hold valid indices into teachClassList and
 * secondLevelList.
 */
package com.drarivel.schomemaster.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarivel.schomemaster.R;
import com.drarivel.schomemaster.entity.TeachClassEntity;

class Lv3ItemClickListener
  implements AdapterView.OnItemClickListener
{
  final AddClassActivity activity;

  Lv3ItemClickListener(AddClassActivity paramAddClassActivity)
  {
    this.activity = paramAddClassActivity;
  }

  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // The row id is stored rather than the position; an id of -1 is handled below as a tap on the
    // header row.
    this.activity.selectedIndices[2] = (int)paramLong;
    this.activity.thirdLevelAdapter.notifyDataSetChanged();
    // Header chosen: it is painted red (-65536 is 0xFFFF0000) with white text (-1). The subject
    // stops at the second level, so subjectId comes from secondLevelList.
    if (this.activity.selectedIndices[2] == -1)
    {
      LinearLayout localLinearLayout1 = (LinearLayout)this.activity.popupLv3.findViewWithTag("myheadview");
      TextView localTextView1 = (TextView)localLinearLayout1.findViewById(R.id.lv_item_tv);
      localLinearLayout1.setBackgroundColor(-65536);
      localTextView1.setTextColor(-1);
      // Clearing first keeps text from earlier taps out of the builder.
      if (this.activity.tmpBuilder.length() != 0)
        this.activity.tmpBuilder.delete(0, this.activity.tmpBuilder.length());
      // Example: first level Math and second level Algebra give MathAlgebra, with no separator.
      this.activity.tmpBuilder.append(((TeachClassEntity)this.activity.teachClassList.get(this.activity.selectedIndices[0])).getTeachClassName() + ((TeachClassEntity)this.activity.secondLevelList.get(this.activity.selectedIndices[1])).getTeachClassName());
      this.activity.subjectId = this.activity.secondLevelList.get(this.activity.selectedIndices[1]).getId();
    }
    else
    {
      // A real third-level row: the header goes back to transparent (0) with black text
      // (-16777216), and the name and id come from thirdLevelList.
      LinearLayout localLinearLayout2 = (LinearLayout)this.activity.popupLv3.findViewWithTag("myheadview");
      TextView localTextView2 = (TextView)localLinearLayout2.findViewById(R.id.lv_item_tv);
      localLinearLayout2.setBackgroundColor(0);
      localTextView2.setTextColor(-16777216);
      if (this.activity.tmpBuilder.length() != 0)
        this.activity.tmpBuilder.delete(0, this.activity.tmpBuilder.length());
      this.activity.tmpBuilder.append(((TeachClassEntity)this.activity.teachClassList.get(this.activity.selectedIndices[0])).getTeachClassName() + ((TeachClassEntity)this.activity.secondLevelList.get(this.activity.selectedIndices[1])).getTeachClassName() + ((TeachClassEntity)this.activity.thirdLevelList.get(this.activity.selectedIndices[2])).getTeachClassName());
      this.activity.subjectId = this.activity.thirdLevelList.get(this.activity.selectedIndices[2]).getId();
    }
    this.activity.chooseSubjectTv.setText(this.activity.tmpBuilder.toString());
    this.activity.subjectPopup.dismiss();
  }
}
