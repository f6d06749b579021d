package com.chad.library.adapter.base;

import java.util.List;

/**
 * Stand-in for BRVAH 2.x BaseItemDraggableAdapter (com.github.CymChad:BaseRecyclerViewAdapterHelper,
 * not served): a BaseQuickAdapter whose rows ItemDragAndSwipeCallback may move. The library turns
 * moving on only through enableDragItem, which this app never calls, so it is left out and rows
 * stay in place.
 */
public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
