/*
 * Gathers a device's reported state into one mutable object: numeric readings, text fields, a
 * nested SweepAppointmentList and AreaListBean, and a map of timestamps. Every int field except
 * forbidMode starts at -1, so a field that has never been written reads -1 rather than 0. All
 * fields are public, so code may bypass the getters and setters, and neither path checks or
 * converts values. Setters store references as given, so a list, map or nested bean passed in
 * stays shared with whoever passed it.
 */
package com.zalrerix.base_library.bean;

import java.util.Map;

public class DeviceModel {

    /**
     * A reading of -1 looks the same whether the field was never written or a setter stored -1.
     * Code testing for "no value yet" must compare against -1, since 0 can be a real stored value.
     */
    public int elecReal = -1;

    /**
     * String fields have no initializer and start as null, unlike the int fields beside them.
     * Callers reading them need a null check.
     */
    public String MACAddress;
    public String McuVersion;

    /**
     * cleanArea and allArea, like cleanTime and allTime below, are separate ints. Nothing here
     * keeps one within the other.
     */
    public int cleanArea = -1;

    public int allArea = -1;

    public int cleanTime = -1;
    public int allTime = -1;

    public int windLv = -1;

    public int waterLv = -1;

    public int vol = -1;

    public int led = -1;

    public int mop = -1;

    /**
     * These counters start at -1 like the other readings. A freshly built model therefore shows
     * -1, not 0, until data arrives.
     */
    public int runTimes = -1;
    public int mainBrushTime = -1;
    public int sideBrushTime = -1;

    public int filterTime = -1;

    public int GitCnt = -1;
    public int dustFreq = -1;
    /**
     * curPath and hisPath are held as raw strings. Nothing in this class parses them.
     */
    public String curPath;

    public String hisPath;

    public int workstationType = -1;

    public String mode;
    public String subMode;
    public String operation;
    public String WIFI_AP_BSSID;
    /**
     * forbidMode has no initializer, so it starts at 0 instead of -1. For this field a 0 cannot be
     * told apart from "never set".
     */
    public int forbidMode;
    /**
     * map is kept as a plain string, while the area list and appointments below are typed beans.
     */
    public String map;

    /**
     * appointment and areaList are null until set. Any chained read such as
     * getAreaList().getValue() needs a null check first.
     */
    public SweepAppointmentList appointment;
    public AreaListBean areaList;
    public String WiFI_IP;
    public String VoicePackProgress;
    public String nickname;
    /**
     * Values are typed as Object, so each reader must cast them to the type it expects. A wrong
     * cast fails at run time, not at compile time.
     */
    public Map<String,Object> timeStamps;

    /**
     * Every getter returns the field as stored, including the -1 starting value or null.
     */
    public int getAllArea() {
        return allArea;
    }

    public int getAllTime() {
        return allTime;
    }

    public SweepAppointmentList getAppointment() {
        return appointment;
    }

    public AreaListBean getAreaList() {
        return areaList;
    }

    public int getCleanArea() {
        return cleanArea;
    }

    public int getCleanTime() {
        return cleanTime;
    }

    public String getCurPath() {
        return curPath;
    }

    public int getDustFreq() {
        return dustFreq;
    }

    public int getElecReal() {
        return elecReal;
    }

    public int getFilterTime() {
        return filterTime;
    }

    public int getForbidMode() {
        return forbidMode;
    }

    public int getGitCnt() {
        return GitCnt;
    }

    public String getHisPath() {
        return hisPath;
    }

    public int getLed() {
        return led;
    }

    public String getMACAddress() {
        return MACAddress;
    }

    public int getMainBrushTime() {
        return mainBrushTime;
    }

    public String getMap() {
        return map;
    }

    public String getMcuVersion() {
        return McuVersion;
    }

    public String getMode() {
        return mode;
    }

    public int getMop() {
        return mop;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOperation() {
        return operation;
    }

    public int getRunTimes() {
        return runTimes;
    }

    public int getSideBrushTime() {
        return sideBrushTime;
    }

    public String getSubMode() {
        return subMode;
    }

    /**
     * Returns the map itself, so changes made through the result also change this model.
     */
    public Map<String, Object> getTimeStamps() {
        return timeStamps;
    }

    public String getVoicePackProgress() {
        return VoicePackProgress;
    }

    public int getVol() {
        return vol;
    }

    public String getWIFI_AP_BSSID() {
        return WIFI_AP_BSSID;
    }

    public int getWaterLv() {
        return waterLv;
    }

    public String getWiFI_IP() {
        return WiFI_IP;
    }

    public int getWindLv() {
        return windLv;
    }

    public int getWorkstationType() {
        return workstationType;
    }

    /**
     * Setters accept any value, including negatives and null, without checks.
     */
    public void setAllArea(int allArea) {
        this.allArea = allArea;
    }

    public void setAllTime(int allTime) {
        this.allTime = allTime;
    }

    public void setAppointment(SweepAppointmentList appointment) {
        this.appointment = appointment;
    }

    public void setAreaList(AreaListBean areaList) {
        this.areaList = areaList;
    }

    public void setCleanArea(int cleanArea) {
        this.cleanArea = cleanArea;
    }

    public void setCleanTime(int cleanTime) {
        this.cleanTime = cleanTime;
    }

    public void setCurPath(String curPath) {
        this.curPath = curPath;
    }

    public void setDustFreq(int dustFreq) {
        this.dustFreq = dustFreq;
    }

    public void setElecReal(int elecReal) {
        this.elecReal = elecReal;
    }

    public void setFilterTime(int filterTime) {
        this.filterTime = filterTime;
    }

    public void setForbidMode(int forbidMode) {
        this.forbidMode = forbidMode;
    }

    /**
     * The parameter name differs from the field only in letter case, so no shadowing occurs and
     * the bare assignment writes the field.
     */
    public void setGitCnt(int gitCnt) {
        GitCnt = gitCnt;
    }

    public void setHisPath(String hisPath) {
        this.hisPath = hisPath;
    }

    public void setLed(int led) {
        this.led = led;
    }

    public void setMACAddress(String MACAddress) {
        this.MACAddress = MACAddress;
    }

    public void setMainBrushTime(int mainBrushTime) {
        this.mainBrushTime = mainBrushTime;
    }

    public void setMap(String map) {
        this.map = map;
    }

    /**
     * As in setGitCnt, the lower-case parameter leaves the capitalised field unshadowed, so no
     * this prefix is needed.
     */
    public void setMcuVersion(String mcuVersion) {
        McuVersion = mcuVersion;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setMop(int mop) {
        this.mop = mop;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setRunTimes(int runTimes) {
        this.runTimes = runTimes;
    }

    public void setSideBrushTime(int sideBrushTime) {
        this.sideBrushTime = sideBrushTime;
    }

    public void setSubMode(String subMode) {
        this.subMode = subMode;
    }

    public void setTimeStamps(Map<String, Object> timeStamps) {
        this.timeStamps = timeStamps;
    }

    public void setVoicePackProgress(String voicePackProgress) {
        // Assigns the capitalised field directly; the parameter differs from it only in case.
        VoicePackProgress = voicePackProgress;
    }

    public void setVol(int vol) {
        this.vol = vol;
    }

    public void setWIFI_AP_BSSID(String WIFI_AP_BSSID) {
        this.WIFI_AP_BSSID = WIFI_AP_BSSID;
    }

    public void setWaterLv(int waterLv) {
        this.waterLv = waterLv;
    }

    public void setWiFI_IP(String wiFI_IP) {
        // The field and parameter differ only in case, so this plain assignment writes the field.
        WiFI_IP = wiFI_IP;
    }

    public void setWindLv(int windLv) {
        this.windLv = windLv;
    }

    public void setWorkstationType(int workstationType) {
        this.workstationType = workstationType;
    }
}
