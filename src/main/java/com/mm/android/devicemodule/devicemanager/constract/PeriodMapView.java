package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.inteligentscene.constant2.InterfaceConstant$Period;


import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.entity.TimeSlice;

import java.util.List;
import java.util.Map;

/**
 * Map view; every InterfaceConstant$Period key maps to its list of time slices.
 */
public interface PeriodMapView extends MvpView {

    void setPeriodMap(Map<InterfaceConstant$Period, List<TimeSlice>> periodMap);

    void finishView();

    void refreshPeriodMap();

}
