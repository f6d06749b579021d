package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpView;

import java.util.List;

/**
 * Selection list view supporting single and multiple choice.
 */
public interface SelectionView extends MvpView {

    void setSelection(int position);
    void showSource(String source);
    void refresh();
    /**
     * Indexes are positions in the current list; setAllChecked(true) checks every item.
     */
    void setSelectedIndexes(List<Integer> indexs);
    void setAllChecked(boolean isChecked);
}
