/*
 * Time view that also lists periods and shows the TimeSlice list of one chosen period;
 * setPeriodTime comes from PeriodTimeView.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.inteligentscene.constant2.InterfaceConstant$Period;


import com.mm.android.mobilecommon.entity.TimeSlice;

import java.util.List;

public interface PeriodListView extends PeriodTimeView {

    void showPeriods(List<InterfaceConstant$Period> periods);

    void showPeriodSlices(InterfaceConstant$Period period, List<TimeSlice> periodSlices);

}
