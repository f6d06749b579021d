/*
 * Extends MvpPresenter for a list whose items are removed by position or cleared, reporting the
 * selected strings and the item count.
 */
package com.mm.android.blelockmodule.contract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

import java.util.ArrayList;

public interface SelectableView extends MvpPresenter {
    void removeItem(int position);
    void clearItems();
    ArrayList<String> getSelectedItems();
    int getItemCount();
}
