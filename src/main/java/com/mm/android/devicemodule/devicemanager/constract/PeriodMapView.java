package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.devicemodule.devicemanager.helper.InterfaceConstant.Period;
import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.entity.TimeSlice;

import java.util.List;
import java.util.Map;

/**
 * Map view; every Period key maps to its list of time slices.
 */
public interface PeriodMapView extends MvpView {

    void setPeriodMap(Map<Period, List<TimeSlice>> periodMap);

    void showPeriodMap();

    void refreshPeriodMap();

}
