package com.drarivel.schomemaster.widget;

import com.drarivel.schomemaster.sort.Sortable;

import java.util.Comparator;

/**
 * Orders list items by ascending sort number.
 */
public class ListItemComparator implements Comparator<Sortable> {

    @Override
    public int compare(Sortable lhs, Sortable rhs) {
        return lhs.getSortNum() - rhs.getSortNum();
    }
}
