package com.lc.lib.p_dragsort;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

import kotlin.j;

/**
 * Callbacks for drag reordering of a list.
 */
@j
public interface DragSortView extends MvpPresenter {

    /**
     * Receives the item's old and new positions.
     */
    public void onItemMoved(int oldPosition, int newPosition);

    void onDragStarted();

    void onDragFinished();
}
