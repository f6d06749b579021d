/*
 * Presenter contract for a drag-sort list: item moves, drag start and drag end.
 */
package com.lc.lib.p_dragsort;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;


public interface DragSortView extends MvpPresenter {

    public void onItemMoved(int oldPosition, int newPosition);

    void onDragStarted();

    void onDragFinished();
}
