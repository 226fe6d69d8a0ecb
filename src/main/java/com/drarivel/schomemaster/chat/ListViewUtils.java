/*
 * Makes list, pager and grid views as tall as their content by measuring child views and writing
 * the total into each view's layout params. Every measure(0, 0) call passes unspecified specs, so
 * each child reports the height it wants without being constrained by the parent's width.
 */
package com.drarivel.schomemaster.chat;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.lang.reflect.Field;
import java.util.List;

/**
 * @description 列表控件计算子View高度的集中处理
 */
public class ListViewUtils
{
    /**
     * 根据所有子项计算列表高度
     */
    public static void setListViewHeightBasedOnChildren(ListView listView)
    {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null)
        {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++)
        {
            // A new view is built for every item, so large adapters build one view per item each
            // time this runs.
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // One divider is added between each pair of items; for example, 3 items of 100px with a
        // 2px divider give 300 + 2*2 = 304. An empty adapter gives minus one divider height, which
        // is clamped to 0.
        int temp = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        params.height = temp >= 0 ? temp : 0;
        listView.setLayoutParams(params);
    }
    
    /**
     * 计算viewpager的高度，取最高的子View加上上下padding
     */
    public static void setViewPagerHeight(ViewPager viewPager, List<View> viewList)
    {
        int maxHeight = 0;
        for (int i = 0; i < viewList.size(); i++)
        {
            View view = viewList.get(i);
            view.measure(0, 0);
            int height = view.getMeasuredHeight();
            if (height > maxHeight)
            {
                maxHeight = height;
            }
        }
        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        // Only the tallest page counts, since the pager shows one page at a time, and the top and
        // bottom padding are added to it.
        params.height = viewPager.getPaddingBottom() + maxHeight + viewPager.getPaddingTop();
        viewPager.setLayoutParams(params);
    }
    
    /**
     * 计算GridView的高度，列数和间距通过反射读取
     */
    public static void setGridViewHeight(GridView gridView)
    {
        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter == null)
        {
            return;
        }
        Class mExtras = gridView.getClass();
        int mRequestedNumColumns = 0;
        try
        {
            // This private GridView field is looked up by name on the runtime class. If the
            // lookup throws, the trace is printed and the value stays 0.
            Field f = mExtras.getDeclaredField("mRequestedNumColumns");
            f.setAccessible(true);
            mRequestedNumColumns = (Integer) f.get(gridView);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // When reflection fails or the requested count is not positive, getNumColumns is used
        // instead; if that is also not positive, the height is left unchanged.
        if (mRequestedNumColumns <= 0)
        {
            mRequestedNumColumns = gridView.getNumColumns();
        }
        if (mRequestedNumColumns <= 0)
        {
            return;
        }
        int totalHeight = 0;
        int n = 0;
        // Rounds the row count up; for example, 7 items in 3 columns give 7/3 + 1 = 3 rows.
        if (listAdapter.getCount() % mRequestedNumColumns > 0)
        {
            n = listAdapter.getCount() / mRequestedNumColumns + 1;
        }
        else
        {
            n = listAdapter.getCount() / mRequestedNumColumns;
        }
        for (int i = 0; i < n; i++)
        {
            // The first item of each row is measured, and their heights are summed as row heights.
            View listItem = listAdapter.getView(i * mRequestedNumColumns, null, gridView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // The vertical spacing is added n-1 times, once between each pair of rows.
        int temp = totalHeight + (gridView.getVerticalSpacing() * (n - 1));
        params.height = temp;
        gridView.setLayoutParams(params);
    }
}
