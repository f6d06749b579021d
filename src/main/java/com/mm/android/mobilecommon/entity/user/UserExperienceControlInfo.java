/*
 * Carries user-experience settings (enable switch, forced upload, log reporting, upload interval
 * and count) as raw strings. The fields are public as well as wrapped by getters and setters, so
 * they can be written either way. No value is checked or parsed here.
 */
package com.mm.android.mobilecommon.entity.user;

import com.lc.btl.lf.bean.DataInfo;

public class UserExperienceControlInfo extends DataInfo {

    /**
     * Every value is kept as a String, even the interval and count, so callers must parse them and
     * handle null or non-numeric text themselves.
     */
    public String enable;
    public String forceUpload;
    public String logReportEnable;
    public String uploadLogInterval;
    public String uploadLogNum;

    public String getEnable() {
        return enable;
    }

    public String getForceUpload() {
        return forceUpload;
    }

    public String getLogReportEnable() {
        return logReportEnable;
    }

    public String getUploadLogInterval() {
        return uploadLogInterval;
    }

    public String getUploadLogNum() {
        return uploadLogNum;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public void setForceUpload(String forceUpload) {
        this.forceUpload = forceUpload;
    }

    public void setLogReportEnable(String logReportEnable) {
        this.logReportEnable = logReportEnable;
    }

    public void setUploadLogInterval(String uploadLogInterval) {
        this.uploadLogInterval = uploadLogInterval;
    }

    public void setUploadLogNum(String uploadLogNum) {
        this.uploadLogNum = uploadLogNum;
    }
}
