/*
 * Builds one equal-width text tab per pager page and gives the selected page's tab a different
 * text colour. setViewPager must be called first. It takes the pager's page-change listener slot,
 * rebuilds the tabs from the adapter's titles and highlights the current page. After that, a tab
 * click goes to the pager, the pager reports the selection back through onPageSelected, and all
 * three page callbacks are passed on to the listener given to setOnPageChangeListener.
 */
package com.drarivel.schomemaster.widget.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs titled by the pager adapter's page titles; a tap on a tab shows its page and the
 * current page's tab is highlighted. Page changes are handed on to the listener.
 */
public class TabPageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // The pager holds one listener here, so other code must register through this class's
        // setOnPageChangeListener. Otherwise it would replace the indicator, and the highlight
        // would stop following swipes.
        viewPager.setOnPageChangeListener(this);
        // Clears the tabs of any earlier call, so calling setViewPager again does not append a
        // second row.
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // 10 dp converted to pixels, e.g. 20 px at density 2.0.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setTextSize(15);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);
            // The tag holds the page index as a boxed Integer, which onClick casts back to pick
            // the page.
            tab.setTag(i);
            tab.setOnClickListener(this);
            // Width 0 with weight 1 shares the row equally: with four pages, each tab gets a
            // quarter.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Registering the listener does not report the starting page, so the first highlight is
        // set here.
        highlight(viewPager.getCurrentItem());
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Every tab is recoloured, not just the old and new one, so no stale highlight can remain. A
     * position outside 0..count-1 leaves every tab unhighlighted.
     */
    private void highlight(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? 0xFF2E73C1 : 0xFF666666);
        }
    }

    @Override
    public void onClick(View v) {
        // The pager then calls onPageSelected, which moves the highlight. A click on the tab
        // already shown changes nothing.
        viewPager.setCurrentItem((Integer) v.getTag());
    }

    @Override
    public void onPageSelected(int position) {
        highlight(position);
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
