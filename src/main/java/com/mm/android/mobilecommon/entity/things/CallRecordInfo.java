/*
 * Describes one call record: a numeric id, whether the call was answered, the local time as text
 * and a title.
 */
package com.mm.android.mobilecommon.entity.things;

import com.lc.btl.lf.bean.DataInfo;

/**
 * A call record of a video-intercom device.
 */
public class CallRecordInfo extends DataInfo {
    /**
     * A long, so ids beyond the int range fit; it is zero until set.
     */
    private long callRecordId;
    /**
     * Null until setStatus runs, so an unset record is neither call nor answer.
     */
    private CallStatus status;
    private String localTime;
    private String title;

    public long getCallRecordId() {
        return callRecordId;
    }

    public void setCallRecordId(long callRecordId) {
        this.callRecordId = callRecordId;
    }

    public CallStatus getStatus() {
        return status;
    }

    public void setStatus(CallStatus status) {
        this.status = status;
    }

    public String getLocalTime() {
        return localTime;
    }

    public void setLocalTime(String localTime) {
        this.localTime = localTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Whether the call was only rung (call) or answered (answer).
     */
    public enum CallStatus {
        call, answer
    }
}
