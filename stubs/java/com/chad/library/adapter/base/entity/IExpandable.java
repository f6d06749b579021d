package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * Stand-in for BRVAH 2.x IExpandable (com.github.CymChad:BaseRecyclerViewAdapterHelper, not
 * served): a row that holds child rows; level 0 is the top of the tree.
 */
public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
