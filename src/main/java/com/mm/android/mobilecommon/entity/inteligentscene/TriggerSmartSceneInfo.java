/*
 * Holds per-device command results. Each resultInfo pairs a deviceCode with a list of cmdInfo
 * entries. Each cmdInfo carries a success flag, an error code and a Properties object that holds
 * motionDetect. All levels only store values through getters and setters. Lists start as empty
 * ArrayLists, so a fresh object yields an empty list rather than null until a setter stores null.
 */
package com.mm.android.mobilecommon.entity.inteligentscene;

import com.lc.btl.lf.bean.DataInfo;

import java.util.ArrayList;
import java.util.List;

public class TriggerSmartSceneInfo extends DataInfo {

    /**
     * The getter hands out this same list, so adding to it changes this object; the setter
     * replaces it by reference.
     */
    private List<resultInfo> triggerSmartScenelist = new ArrayList<>();

    public List<resultInfo> getTriggerSmartScenelist() {
        return triggerSmartScenelist;
    }

    public void setTriggerSmartScenelist(List<resultInfo> triggerSmartScenelist) {
        this.triggerSmartScenelist = triggerSmartScenelist;
    }

    /**
     * One device's entry; deviceCode stays null until set, while cmdInfoList starts empty.
     */
    public static class resultInfo extends DataInfo{
        private String deviceCode;
        /**
         * Returned live by getCmdInfoList, so callers editing it edit this entry.
         */
        private List<cmdInfo> cmdInfoList = new ArrayList<>();

        public List<cmdInfo> getCmdInfoList() {
            return cmdInfoList;
        }

        public String getDeviceCode() {
            return deviceCode;
        }

        public void setCmdInfoList(List<cmdInfo> cmdInfoList) {
            this.cmdInfoList = cmdInfoList;
        }

        public void setDeviceCode(String deviceCode) {
            this.deviceCode = deviceCode;
        }
    }

    /**
     * Public nested type, so code outside this class can read the entries of the List that
     * resultInfo exposes.
     */
    public static class cmdInfo extends DataInfo{
        private String errorCode;
        /**
         * Code outside this class can call getProperties but cannot name the private Properties
         * type, so it can hold the result only as a DataInfo or Object.
         */
        private Properties properties;
        /**
         * Defaults to false, so an entry whose flag was never set reads as not successful.
         */
        private boolean success;

        public String getErrorCode() {
            return errorCode;
        }

        public Properties getProperties() {
            return properties;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        public void setProperties(Properties properties) {
            this.properties = properties;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }
    }

    /**
     * Private nested type; motionDetect is kept as a String, not parsed.
     */
    private static class Properties extends DataInfo {
        private String motionDetect;

        public String getMotionDetect() {
            return motionDetect;
        }

        public void setMotionDetect(String motionDetect) {
            this.motionDetect = motionDetect;
        }
    }



}
