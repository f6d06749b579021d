package com.lc.lib.p_dragsort;

import com.lc.lib.entity.HomeDeviceInfo;
import com.mm.android.mobilecommon.base.mvp.MvpView;

import java.util.List;

import kotlin.j;

/**
 * View side of drag sorting: displays devices and toggles edit mode.
 */
@j
public interface DragSortDataView extends MvpView {

    public void showDevices(List<HomeDeviceInfo> boxDevice);

    public void setEditable(boolean isEdit);

}
