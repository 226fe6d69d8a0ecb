/*
 * Scroll listener for ImageGridFragment that can pause its imageWorker during a fling and resumes
 * it for every other scroll state.
 */
package com.drarivel.schomemaster.fragment;

import android.widget.AbsListView;

import com.drarivel.schomemaster.chat.SdkUtils;

class GridScrollListener implements AbsListView.OnScrollListener
{
  final ImageGridFragment fragment;

  GridScrollListener(ImageGridFragment paramImageGridFragment)
  {
    fragment = paramImageGridFragment;
  }

  
  public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt)
  {
    // Pause image loading while the grid is flinging
    if (paramInt == SCROLL_STATE_FLING)
    {
      // The pause is set only when SdkUtils.hasHoneycomb() returns false; otherwise a fling leaves
      // the worker's pause flag as it was.
      if (!SdkUtils.hasHoneycomb())
      {
    	  fragment.imageWorker.setPauseWork(true);
      }
    }
    else {
    	fragment.imageWorker.setPauseWork(false);
    }
  }
  
  public void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3)
  {
  }
}
