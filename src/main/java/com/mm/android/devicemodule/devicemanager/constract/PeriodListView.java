package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.devicemodule.devicemanager.helper.InterfaceConstant.Period;
import com.mm.android.mobilecommon.entity.TimeSlice;

import java.util.List;

/**
 * Periods view; showPeriodSlices shows the slices for one period.
 */
public interface PeriodListView extends PeriodTimeView {

    void showPeriods(List<Period> periods);

    void showPeriodSlices(Period period, List<TimeSlice> periodSlices);

}
