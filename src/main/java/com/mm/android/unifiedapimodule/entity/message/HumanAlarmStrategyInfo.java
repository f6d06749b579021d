/*
 * Holds a human-alarm strategy's current status, end time and switch status, with one getter and
 * setter per field.
 */
package com.mm.android.unifiedapimodule.entity.message;

import com.lc.btl.lf.bean.DataInfo;

public class HumanAlarmStrategyInfo extends DataInfo {
    /**
     * All three values are plain strings, so any parsing of the status or time is left to callers.
     */
    private String currentStrategyStatus;
    private String endTime;
    private String switchStatus;

    public String getCurrentStrategyStatus() {
        return this.currentStrategyStatus;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public String getSwitchStatus() {
        return this.switchStatus;
    }

    public void setCurrentStrategyStatus(String currentStrategyStatus) {
        this.currentStrategyStatus = currentStrategyStatus;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setSwitchStatus(String switchStatus) {
        this.switchStatus = switchStatus;
    }
}
