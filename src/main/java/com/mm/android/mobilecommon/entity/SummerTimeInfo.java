/*
 * Holds daylight-saving settings for one area: area id and index, begin and end times in two
 * forms, an auto flag, mode, offset and time zone index. Most accessors pass values through
 * unchanged; the four time getters turn null into "", and getAreaIndex repairs a non-numeric index
 * when it is read.
 */
package com.mm.android.mobilecommon.entity;

import android.text.TextUtils;

import com.lc.btl.lf.bean.DataInfo;

public class SummerTimeInfo extends DataInfo {
    private String areaID;
    private String areaIndex;
    private String beginSunTime;
    private String beginWeekSunTime;
    private String endSunTime;
    private String endWeekSunTime;
    private boolean isAutoSummerTime;
    private String mode;
    private String offset;
    private int timeZoneIndex;

    public String getAreaID() {
        return this.areaID;
    }

    /**
     * Checks the index on each call: null or empty is returned as is, and a string that
     * Integer.parseInt accepts is kept. Anything else, such as "x1" or a value beyond int range,
     * is overwritten with "0" after the stack trace is printed, so the bad value is lost for later
     * reads.
     */
    public String getAreaIndex() {
        if (!TextUtils.isEmpty(this.areaIndex)) {
            try {
                Integer.parseInt(this.areaIndex);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                this.areaIndex = "0";
            }
        }
        return this.areaIndex;
    }

    public String getBeginSumTime() {
        // Only null maps to ""; an empty string stays empty. The Sum accessors read and write the
        // beginSunTime, beginWeekSunTime, endSunTime and endWeekSunTime fields.
        String time = this.beginSunTime;
        return time == null ? "" : time;
    }

    public String getBeginWeekSumTime() {
        String time = this.beginWeekSunTime;
        return time == null ? "" : time;
    }

    public String getEndSumTime() {
        String time = this.endSunTime;
        return time == null ? "" : time;
    }

    public String getEndWeekSumTime() {
        String time = this.endWeekSunTime;
        return time == null ? "" : time;
    }

    public String getMode() {
        return this.mode;
    }

    public String getOffset() {
        return this.offset;
    }

    public int getTimeZoneIndex() {
        return this.timeZoneIndex;
    }

    public boolean isAutoSummerTime() {
        return this.isAutoSummerTime;
    }

    public void setAreaID(String areaID) {
        this.areaID = areaID;
    }

    public void setAreaIndex(String areaIndex) {
        this.areaIndex = areaIndex;
    }

    /**
     * Writes isAutoSummerTime, which is read back through isAutoSummerTime().
     */
    public void setAutoSummerTime(boolean autoSummerTime) {
        this.isAutoSummerTime = autoSummerTime;
    }

    public void setBeginSumTime(String beginSunTime) {
        this.beginSunTime = beginSunTime;
    }

    public void setBeginWeekSumTime(String beginWeekSunTime) {
        this.beginWeekSunTime = beginWeekSunTime;
    }

    public void setEndSumTime(String endSunTime) {
        this.endSunTime = endSunTime;
    }

    public void setEndWeekSumTime(String endWeekSunTime) {
        this.endWeekSunTime = endWeekSunTime;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public void setTimeZoneIndex(int timeZoneIndex) {
        this.timeZoneIndex = timeZoneIndex;
    }
}
