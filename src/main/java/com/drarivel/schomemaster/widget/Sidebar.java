package com.drarivel.schomemaster.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

import com.drarivel.schomemaster.widget.sortlistview.SideBar;

/**
 * The letter index of a contact list: a touched letter scrolls the list to that section of its
 * adapter (a SectionIndexer), the top letter to the head of the list.
 */
public class Sidebar extends SideBar implements SideBar.SideBarListener {
    private ListView listView;

    public Sidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListView(ListView listView) {
        this.listView = listView;
        setOnTouchingLetterChangedListener(this);
    }

    @Override
    public void onTouchingLetter(String letter) {
        if (letter.equals(topLetter)) {
            listView.setSelection(0);
            return;
        }
        Adapter adapter = listView.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (adapter instanceof SectionIndexer) {
            SectionIndexer indexer = (SectionIndexer) adapter;
            Object[] sections = indexer.getSections();
            for (int i = 0; i < sections.length; i++) {
                if (letter.equals(String.valueOf(sections[i]))) {
                    listView.setSelection(indexer.getPositionForSection(i));
                    return;
                }
            }
        }
    }
}
