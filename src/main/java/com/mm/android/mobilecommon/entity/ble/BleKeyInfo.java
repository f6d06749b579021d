/*
 * Holds one lock key's user, its validity flags and its limits, all filled through setters with no
 * checks. Several fields have a setter but no getter here: userType, userPhone, useCountValid,
 * useDateValid, useTimeValid, workabilityCount and usedCount can be written but not read back
 * through this class.
 */
package com.mm.android.mobilecommon.entity.ble;

import com.lc.btl.lf.bean.DataInfo;

/**
 * A key of a Bluetooth lock.
 */
public class BleKeyInfo extends DataInfo {
    private int authType;
    private int userType;
    private int userNumber;
    private String userName;
    private String userPhone;
    private boolean useCountValid;
    private boolean useDayValid;
    private boolean useDateValid;
    private boolean useTimeValid;
    /**
     * An int of flags rather than separate booleans; isInitState reads only this value, so 0
     * counts as a key with no validity and any nonzero value, such as 2, does not.
     */
    private int usePowerInfo;
    private int workabilityCount;
    private int usedCount;
    /**
     * An int kept beside the boolean useDayValid; each has its own setter and nothing here keeps
     * the two consistent.
     */
    private int useDayInfoValid;
    /**
     * Start and end are stored as longs with no check that the start comes before the end.
     */
    private long startTimeValid;
    private long endTimeValid;
    /**
     * The daily window is kept as text, unlike the long start/end range, in whatever format the
     * setter was given.
     */
    private String dayStartTime;
    private String dayEndTime;

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setUserNumber(int userNumber) {
        this.userNumber = userNumber;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setUseCountValid(boolean useCountValid) {
        this.useCountValid = useCountValid;
    }

    public void setUseDayValid(boolean useDayValid) {
        this.useDayValid = useDayValid;
    }

    public void setUseDateValid(boolean useDateValid) {
        this.useDateValid = useDateValid;
    }

    public void setUseTimeValid(boolean useTimeValid) {
        this.useTimeValid = useTimeValid;
    }

    public void setUsePowerInfo(int usePowerInfo) {
        this.usePowerInfo = usePowerInfo;
    }

    public void setWorkabilityCount(int workabilityCount) {
        this.workabilityCount = workabilityCount;
    }

    public void setUsedCount(int usedCount) {
        this.usedCount = usedCount;
    }

    public void setUseDayInfoValid(int useDayInfoValid) {
        this.useDayInfoValid = useDayInfoValid;
    }

    public void setStartTimeValid(long startTimeValid) {
        this.startTimeValid = startTimeValid;
    }

    public void setEndTimeValid(long endTimeValid) {
        this.endTimeValid = endTimeValid;
    }

    public void setDayStartTime(String dayStartTime) {
        this.dayStartTime = dayStartTime;
    }

    public void setDayEndTime(String dayEndTime) {
        this.dayEndTime = dayEndTime;
    }

    public int getAuthType() {
        return authType;
    }

    public int getUserNumber() {
        return userNumber;
    }

    public String getUserName() {
        return userName;
    }

    public int getUsePowerInfo() {
        return usePowerInfo;
    }

    public int getUseDayInfoValid() {
        return useDayInfoValid;
    }

    public long getStartTimeValid() {
        return startTimeValid;
    }

    public long getEndTimeValid() {
        return endTimeValid;
    }

    public String getDayStartTime() {
        return dayStartTime;
    }

    public String getDayEndTime() {
        return dayEndTime;
    }

    /** Whether the key's day-of-week rule applies (power bit 1). */
    public boolean isUseDayValid() {
        return useDayValid;
    }

    /** A key that was never given a validity: none of its power flags is set. */
    public boolean isInitState() {
        // Consults usePowerInfo alone: a key whose only change was setUseDayValid(true) still
        // reports the init state, because usePowerInfo is still 0.
        return usePowerInfo == 0;
    }
}
