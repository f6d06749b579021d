/*
 * Observer for a schedule screen: set week days, plan name and repeat switch, show the time picker
 * and dialogs, refresh, report errors, or close.
 */
package com.mm.android.robot.contract;

import java.util.List;

import com.lc.stl.mvp.MvpObserver;

public interface ScheduleView extends MvpObserver {

    void finishPage();

    void showError();

    void setWeekDays(List<Integer> days);

    void showDeleteDialog();

    void showPlanDialog();

    void setPlanName(String planName);

    void showTimePicker();

    void setRepeatEnabled(boolean enabled);

    void refreshPlan();
}
