/*
 * View contract that sets a period's start and end as hours and minutes.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpView;

public interface PeriodTimeView extends MvpView {

    void setPeriodTime(int hourStart, int minuteStart, int hourEnd, int minuteEnd);

}
