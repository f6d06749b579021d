/*
 * Schedule presenter extended with a period, a mode, a list index and the period's text.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.inteligentscene.constant2.InterfaceConstant$Period;

public interface PeriodView2 extends ScheduleDataView {

    void setPeriod(InterfaceConstant$Period period);

    void setPeriodMode(int mode);

    void setPeriodIndex(int position);

    String getPeriodText();

}
