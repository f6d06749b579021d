/*
 * View contract that toggles a loading indicator and shows a list of clean mode items.
 */
package com.mm.android.robot.contract;

import com.lc.stl.mvp.MvpView;
import com.mm.android.robot.adapter.clean.CleanModeItem;

import java.util.List;

public interface ModeListView extends MvpView {
    void setLoadingVisible(boolean visible);

    void showModeItems(List<CleanModeItem> modeItemList);
}
