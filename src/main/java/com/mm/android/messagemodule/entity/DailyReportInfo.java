/*
 * Holds one day's report: a day string that defaults to empty and a list of LatestAlarmInfo
 * entries, both read and replaced through plain accessors.
 */
package com.mm.android.messagemodule.entity;

import com.lc.btl.lf.bean.DataInfo;

import java.util.ArrayList;


/**
 * Daily report info
 *
 */
public final class DailyReportInfo extends DataInfo {

    private String day = "";

    /**
     * Starts as null until setLabelStatistics is called, so callers must check before iterating.
     */
    private ArrayList<LatestAlarmInfo> labelStatistics;

    public final String getDay() {
        return day;
    }

    public final ArrayList<LatestAlarmInfo> getLabelStatistics() {
        return labelStatistics;
    }

    public final void setDay(String day) {
        this.day = day;
    }

    public final void setLabelStatistics(ArrayList<LatestAlarmInfo> labelStatistics) {
        this.labelStatistics = labelStatistics;
    }
}
