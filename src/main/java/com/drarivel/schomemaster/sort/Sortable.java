package com.drarivel.schomemaster.sort;

/**
 * An item that lists order by its sort number (see ListItemComparator).
 */
public interface Sortable {
    int getSortNum();
}
