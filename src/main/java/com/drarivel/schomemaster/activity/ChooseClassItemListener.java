/*
 * Records the tapped position as the activity's selectedIndex and refreshes the adapter, so every
 * row re-runs its selected check and only one row ends up marked.
 */
package com.drarivel.schomemaster.activity;

import android.view.View;
import android.widget.AdapterView;

import com.drarivel.schomemaster.widget.ArrayItemAdapter;

class ChooseClassItemListener implements AdapterView.OnItemClickListener
{
  final TechDetailActivity activity;
  private final ArrayItemAdapter adapter;

  ChooseClassItemListener(TechDetailActivity paramTechDetailActivity,
		  ArrayItemAdapter paramArrayItemAdapter)
  {
    this.activity = paramTechDetailActivity;
    this.adapter = paramArrayItemAdapter;
  }

  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
		  int position, long paramLong)
  {
    // Only one index is kept, so the previously marked row is unmarked when the list redraws.
    this.activity.selectedIndex = position;
    this.adapter.notifyDataSetChanged();
  }
}
