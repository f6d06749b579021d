/*
 * Extends MvpPresenter for checkable items, with check-by-position, select-all and clear calls and
 * queries for the selected names and their count.
 */
package com.mm.android.blelockmodule.contract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

import java.util.ArrayList;

public interface SelectionView extends MvpPresenter {
    void setItemChecked(int position, boolean checked);
    void setSelectAll(boolean selectAll);
    void clearSelection();
    ArrayList<String> getSelectedNames();
    int getSelectedCount();
}
