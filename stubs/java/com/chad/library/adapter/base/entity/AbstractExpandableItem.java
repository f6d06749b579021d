package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for BRVAH 2.x AbstractExpandableItem (com.github.CymChad:BaseRecyclerViewAdapterHelper,
 * not served): keeps the list of child rows of an expandable row.
 */
public abstract class AbstractExpandableItem<T> implements IExpandable<T> {

    protected List<T> mSubItems;

    /** Appends a child row, creating the list on first use. */
    public void addSubItem(T subItem) {
        if (mSubItems == null) {
            mSubItems = new ArrayList<>();
        }
        mSubItems.add(subItem);
    }
}
