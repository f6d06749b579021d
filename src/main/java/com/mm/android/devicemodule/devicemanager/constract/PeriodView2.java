package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.devicemodule.devicemanager.helper.InterfaceConstant.Period;

/**
 * Period editing, built on the time slice data of ScheduleDataView.
 */
public interface PeriodView2 extends ScheduleDataView {

    void setPeriod(Period period);

    void setPeriodMode(int mode);

    void setPeriodIndex(int position);

    String getPeriodText();

}
