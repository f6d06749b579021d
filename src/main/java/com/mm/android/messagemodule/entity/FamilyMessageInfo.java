/*
 * Holds one family message record: ids, type values, title, time, user fields and family fields.
 * Each field has a default, so an unset field reads as empty text or zero instead of null. Getters
 * and setters only copy values in and out, and no field depends on another.
 */
package com.mm.android.messagemodule.entity;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Family message info
 *
 */
public final class FamilyMessageInfo extends DataInfo {

    /**
     * Kept apart from the Integer type field. This class does not link the two.
     */
    private String msgType = "";

    private String msgId = "";

    /**
     * A boxed Integer that defaults to 0. After setType(null), getType returns null, and unboxing
     * that value throws.
     */
    private Integer type = 0;

    private String title = "";

    private String userId = "";

    /**
     * A boxed Long that starts at 0L. The same null caveat applies after setMsgTime(null).
     */
    private Long msgTime = 0L;

    private String msgUserId = "";

    private String msgSource = "";

    private String msgFamilyId = "";

    private String msgFamilyName = "";

    public final String getMsgFamilyId() {
        return msgFamilyId;
    }

    public final String getMsgFamilyName() {
        return msgFamilyName;
    }

    public final String getMsgId() {
        return msgId;
    }

    public final String getMsgSource() {
        return msgSource;
    }

    public final Long getMsgTime() {
        return msgTime;
    }

    public final String getMsgType() {
        return msgType;
    }

    public final String getMsgUserId() {
        return msgUserId;
    }

    public final String getTitle() {
        return title;
    }

    public final Integer getType() {
        return type;
    }

    public final String getUserId() {
        return userId;
    }

    public final void setMsgFamilyId(String msgFamilyId) {
        this.msgFamilyId = msgFamilyId;
    }

    public final void setMsgFamilyName(String msgFamilyName) {
        this.msgFamilyName = msgFamilyName;
    }

    public final void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public final void setMsgSource(String msgSource) {
        this.msgSource = msgSource;
    }

    /**
     * Stores the given value as it is, with no range or unit check.
     */
    public final void setMsgTime(Long msgTime) {
        this.msgTime = msgTime;
    }

    public final void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public final void setMsgUserId(String msgUserId) {
        this.msgUserId = msgUserId;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setType(Integer type) {
        this.type = type;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }
}
