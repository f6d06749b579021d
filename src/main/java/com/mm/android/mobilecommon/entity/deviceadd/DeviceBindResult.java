/*
 * Carries the result of binding a device: the bind status, the device name, the owning account and
 * several service values (level, record save days, service time, strategy type and stream type).
 * Every value is kept as a string with no parsing, and the rights list reuses
 * DeviceAddInfo.RightInfo entries. Each getter returns the stored value unchanged, so any field
 * can be null when it was not set.
 */
package com.mm.android.mobilecommon.entity.deviceadd;

import com.lc.btl.lf.bean.DataInfo;

import java.util.ArrayList;

public class DeviceBindResult extends DataInfo{
    String bindStatus;
    String deviceName;
    String level;
    /**
     * A string, so any numeric use needs parsing by the caller.
     */
    String recordSaveDays;
    ArrayList<DeviceAddInfo.RightInfo> rightsList;
    String serviceTime;
    String strategyType;
    String streamType;
    String userAccount;

    public String getBindStatus() {
        return bindStatus;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getLevel() {
        return level;
    }

    public String getRecordSaveDays() {
        return recordSaveDays;
    }

    /**
     * Unlike the list getters in the category and product beans, this one does not create an empty
     * list, so callers must handle null.
     */
    public ArrayList<DeviceAddInfo.RightInfo> getRightsList() {
        return rightsList;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public String getStrategyType() {
        return strategyType;
    }

    public String getStreamType() {
        return streamType;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setBindStatus(String bindStatus) {
        this.bindStatus = bindStatus;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setRecordSaveDays(String recordSaveDays) {
        this.recordSaveDays = recordSaveDays;
    }

    public void setRightsList(ArrayList<DeviceAddInfo.RightInfo> rightsList) {
        this.rightsList = rightsList;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public void setStrategyType(String strategyType) {
        this.strategyType = strategyType;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }
}
