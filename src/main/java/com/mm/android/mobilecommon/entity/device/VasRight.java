/*
 * Holds the rights record of one device channel: renewal status, cloud record switch, protect
 * grade, start and end times, supported and current service types, and a list of right entries.
 * Every field is a raw string that callers compare as text, except
 * VasSupportRight.isCurrentSupport, which turns its string into a boolean. The nested enums supply
 * names that callers can match against those strings.
 */
package com.mm.android.mobilecommon.entity.device;

import com.lc.btl.lf.bean.DataInfo;

import java.util.List;

public class VasRight extends DataInfo {
    String autoRenewalStatus;
    String channelId;
    String channelNameIcon;
    String cloudRecordSwitch;
    String currentImouProtectGrade;
    String deviceId;
    /**
     * Start and end times are kept exactly as given, with no parsing, so their format is left to
     * callers.
     */
    String endTime;
    String imouProtectIcon;
    String startTime;
    String supportVasType;
    String vasCurrentStatus;
    String vasCurrentType;
    String isBindByOthers;
    /**
     * Read and written through getVarSupportRights and setVarSupportRights; null unless set.
     */
    List<VasSupportRight> vasSupportRights;

    public String getAutoRenewalStatus() {
        return autoRenewalStatus;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelNameIcon() {
        return channelNameIcon;
    }

    public String getCloudRecordSwitch() {
        return cloudRecordSwitch;
    }

    public String getCurrentImouProtectGrade() {
        return currentImouProtectGrade;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getImouProtectIcon() {
        return imouProtectIcon;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getSupportVasType() {
        return supportVasType;
    }

    public List<VasSupportRight> getVarSupportRights() {
        return vasSupportRights;
    }

    public String getVasCurrentStatus() {
        return vasCurrentStatus;
    }

    public String getVasCurrentType() {
        return vasCurrentType;
    }

    /**
     * Returns the raw string, not a boolean, so callers must test its text themselves.
     */
    public String isBindByOthers() {
        return isBindByOthers;
    }

    public void setAutoRenewalStatus(String autoRenewalStatus) {
        this.autoRenewalStatus = autoRenewalStatus;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelNameIcon(String channelNameIcon) {
        this.channelNameIcon = channelNameIcon;
    }

    public void setCloudRecordSwitch(String cloudRecordSwitch) {
        this.cloudRecordSwitch = cloudRecordSwitch;
    }

    public void setCurrentImouProtectGrade(String currentImouProtectGrade) {
        this.currentImouProtectGrade = currentImouProtectGrade;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setImouProtectIcon(String imouProtectIcon) {
        this.imouProtectIcon = imouProtectIcon;
    }

    public void setIsBindByOthers(String isBindByOthers) {
        this.isBindByOthers = isBindByOthers;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setSupportVasType(String supportVasType) {
        this.supportVasType = supportVasType;
    }

    public void setVarSupportRights(List<VasSupportRight> vasSupportRights) {
        this.vasSupportRights = vasSupportRights;
    }

    public void setVasCurrentStatus(String vasCurrentStatus) {
        this.vasCurrentStatus = vasCurrentStatus;
    }

    public void setVasCurrentType(String vasCurrentType) {
        this.vasCurrentType = vasCurrentType;
    }

    /**
     * One right entry. All its fields are strings, and only isCurrentSupport interprets its value.
     */
    public static class VasSupportRight extends DataInfo {
        String isCurrentSupport;
        String imouProtectGrade;
        String rightName;
        String rightPic;
        String rightType;

        public String getImouProtectGrade() {
            return imouProtectGrade;
        }

        public String getRightName() {
            return rightName;
        }

        public String getRightPic() {
            return rightPic;
        }

        public String getRightType() {
            return rightType;
        }

        public boolean isCurrentSupport() {
            // Returns true only for "true" in any case, such as "TRUE"; null, "1" and "yes" all
            // give false.
            return "true".equalsIgnoreCase(isCurrentSupport);
        }

        /**
         * Stores the raw string; isCurrentSupport converts it on each read.
         */
        public void setCurrentSupport(String isCurrentSupport) {
            this.isCurrentSupport = isCurrentSupport;
        }

        public void setImouProtectGrade(String imouProtectGrade) {
            this.imouProtectGrade = imouProtectGrade;
        }

        public void setRightName(String rightName) {
            this.rightName = rightName;
        }

        public void setRightPic(String rightPic) {
            this.rightPic = rightPic;
        }

        public void setRightType(String rightType) {
            this.rightType = rightType;
        }

        /**
         * Provides constant names only. No field holds this type, so matching against rightName
         * means comparing by name.
         */
        public enum RightName{
            bigPicPush,
            localRecordDownload,
            pet,
            human,
            vehicle,
            parcel;
        }

        /**
         * Works like RightName, but for the rightType string.
         */
        public enum RightType{
            storageStrategy,
            humanAlarmStrategy,
            deviceShareStrategy,
            bigPicPush,
            localRecordDownload;
        }
    }

    /**
     * Values can be matched by name against supportVasType and vasCurrentType, which hold plain
     * strings.
     */
    public enum VasType{
        cloudStorage,
        imouProtect;
    }
}
