package com.chad.library.adapter.base.entity;

/**
 * Stand-in for BRVAH 2.x IExpandable (com.github.CymChad:BaseRecyclerViewAdapterHelper, not
 * served): a row that holds child rows; level 0 is the top of the tree.
 */
public interface IExpandable<T> {
    int getLevel();
}
