/*
 * View contract for a group list that shows groups or an empty state and can switch into batch
 * mode with select-all.
 */
package com.mm.android.devicehomemodule.contract;

import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.entity.device.DHGroup;

import java.util.List;

public interface GroupListView extends MvpView {
    void showGroupItems(List<DHGroup> groups);

    void showGroupEmpty();

    void setBatchMode(boolean batchMode);

    void setAllSelected(boolean selected);
}
