/*
 * Plain mutable IPushMessage filled through setters, whose doHandler does nothing. Three getters
 * derive values instead of returning a field as is: msgType normalises a missing type, showNotice
 * depends only on the alert, and title falls back to the content line parsed from the alert.
 */
package com.mm.android.messagemodule.push.bean;

import android.text.TextUtils;

public class PushMessageImpl implements IPushMessage {
    private Alert alert;
    private String msg;
    private String msgId;
    private String msgSource;
    private String msgType;
    private String skip;
    private long time;
    private String title;

    public PushMessageImpl() {
    }

    public void doHandler() {
    }

    public Alert getAlert() {
        return this.alert;
    }

    public String getMsgId() {
        return this.msgId;
    }

    public String msg() {
        return this.msg;
    }

    public String msgSource() {
        return this.msgSource;
    }

    public String msgType() {
        // Both null and empty come back as "", so callers never get null from this getter.
        return TextUtils.isEmpty(this.msgType) ? "" : this.msgType;
    }

    public void setAlert(Alert alert) {
        this.alert = alert;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgSource(String msgSource) {
        this.msgSource = msgSource;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setSkip(String skip) {
        this.skip = skip;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean showNotice() {
        // True whenever an alert object is set, even one whose body is empty and yields no
        // notification.
        return this.getAlert() != null;
    }

    public String skip() {
        return this.skip;
    }

    public long time() {
        return this.time;
    }

    public String title() {
        String title = this.title;
        // Only a null title falls back, so an explicitly set empty title is kept; the first
        // getNotification call caches the parse, e.g. an alert body "Door\nOpened" makes the title
        // "Opened".
        if (title == null && this.alert != null && this.alert.getNotification() != null) {
            title = this.alert.getNotification().getContent();
        }

        return title;
    }
}
