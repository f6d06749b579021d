/*
 * View contract for message filtering: toggling an empty state, selecting a tab by index, and
 * applying a filter by name, type, channel, device and status.
 */
package com.mm.android.messagemodule.ui.mvp.contract;

import com.mm.android.mobilecommon.base.mvp.MvpView;

public interface FilterView extends MvpView {
    void setEmptyVisible(boolean b);

    void setSelectedTab(int i);

    void applyFilter(String name,
                     String filterType,
                     String filterChannel,
                     String filterDevice,
                     final int status
    );
}
