/*
 * One-shot layout listener for ImageGridFragment's grid. Once the grid has a width, it works out
 * how many thumbnail columns fit, derives the item height from that count, and then unregisters
 * itself.
 */
package com.drarivel.schomemaster.fragment;

import android.annotation.TargetApi;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.GridView;

import com.drarivel.schomemaster.chat.SdkUtils;

class GridColumnLayoutListener
  implements ViewTreeObserver.OnGlobalLayoutListener
{
  final ImageGridFragment fragment;
  private final GridView gridView;
  
  GridColumnLayoutListener(ImageGridFragment paramImageGridFragment, GridView paramView)
  {
    fragment = paramImageGridFragment;
    gridView = paramView;
  }
  
  @TargetApi(16)
  public void onGlobalLayout()
  {
    // Integer division already rounds down: a width of 1000 with thumb size 200 and spacing 10
    // gives 4 columns, and an item height of 1000/4 - 10 = 240.
    int i = (int)Math.floor(gridView.getWidth() / (fragment.imageThumbSize + fragment.imageThumbSpacing));
    // Before the first measure the width is 0, which gives 0 columns; the listener then stays
    // registered and tries again on the next layout pass.
    if (i > 0) {
    	int j = gridView.getWidth() / i - fragment.imageThumbSpacing;
      fragment.adapter.setItemHeight(j);
      Log.d("ImageGridFragment", "onCreateView - numColumns set to " + i);
      // removeOnGlobalLayoutListener exists only from API 16; older devices go through the
      // deprecated removeGlobalOnLayoutListener.
      if (SdkUtils.hasJellyBean()) {
    	  gridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      } else {
        gridView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
      }
    }
  }
}
