/*
 * Describes one picture entry: full and thumbnail URLs, a label type, a date and two further
 * strings, all defaulting to empty. DeviceAiAlarmMixPicListInfo holds a list of these.
 */
package com.mm.android.messagemodule.entity;

import com.lc.btl.lf.bean.DataInfo;


/**
 * picture info
 *
 */
public final class PicInfo extends DataInfo {

    private String picUrl = "";

    /**
     * Separate from picUrl. Neither value is derived from the other.
     */
    private String thumbUrl = "";

    private String labelType = "";
    private String token = "";
    /**
     * Kept as text, so no date parsing or validation happens here.
     */
    private String alarmDate = "";

    private String encryptSecret = "";

    public final String getAlarmDate() {
        return alarmDate;
    }

    public final String getEncryptSecret() {
        return encryptSecret;
    }

    public final String getLabelType() {
        return labelType;
    }

    public final String getPicUrl() {
        return picUrl;
    }

    public final String getThumbUrl() {
        return thumbUrl;
    }

    public final String getToken() {
        return token;
    }

    public final void setAlarmDate(String alarmDate) {
        this.alarmDate = alarmDate;
    }

    public final void setEncryptSecret(String encryptSecret) {
        this.encryptSecret = encryptSecret;
    }

    public final void setLabelType(String labelType) {
        this.labelType = labelType;
    }

    /**
     * Passing null overwrites the empty default, so getPicUrl may then return null.
     */
    public final void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public final void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public final void setToken(String token) {
        this.token = token;
    }
}
