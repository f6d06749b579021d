package com.lc.lib.p_dragsort;

import com.lc.lib.entity.HomeDeviceInfo;
import com.mm.android.mobilecommon.base.mvp.MvpView;

import java.util.List;


/**
 * View side of drag sorting: displays devices and toggles edit mode.
 */
public interface DragSortDataView extends MvpView {

    public void showDevices(List<HomeDeviceInfo> boxDevice);

    public void setEditable(boolean isEdit);

    /** Closes the sort screen (after the new order is saved). */
    void finish();

}
