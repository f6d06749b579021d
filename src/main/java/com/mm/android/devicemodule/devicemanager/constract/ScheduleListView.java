/*
 * View contract for a schedule list: showing string items, selecting by position, and setting the
 * type, index and enabled state.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpView;

import java.util.List;

public interface ScheduleListView extends MvpView {
    void showScheduleList(List<String> items);
    void selectSchedule(int position);
    void setScheduleType(int type);
    void setScheduleEnabled(boolean checked);
    void setScheduleIndex(int position);
}
