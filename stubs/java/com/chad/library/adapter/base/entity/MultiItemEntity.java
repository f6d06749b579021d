package com.chad.library.adapter.base.entity;

/**
 * Stand-in for BRVAH 2.x MultiItemEntity (com.github.CymChad:BaseRecyclerViewAdapterHelper, not
 * served): a list row that names its adapter view type.
 */
public interface MultiItemEntity {
    int getItemType();
}
