/*
 * Serializable parameter for a call message that exposes device ids through IDeviceId. Null-safe
 * getters return an empty string for a missing pid or cid, and the time comes from msgTime.
 */
package com.mm.android.easy4ip.dispatch.param;

import android.text.TextUtils;

import com.lc.device.model.IDeviceId;
import com.mm.android.messagemodule.utils.PushMessageUtils;

import java.io.Serializable;

public class CallParam implements Serializable, IDeviceId {

    public int callId;
    public String pid;
    public String cid;
    public String did;
    public long alarmId;

    public String msgTime;
    public String dtime;

    public boolean fromPush;

    /**
     * Parses msgTime through PushMessageUtils, so the format rules are those of parseTimeMillis.
     */
    public long getTime() {
        return PushMessageUtils.parseTimeMillis(msgTime);
    }

    @Override
    public String getProductId() {
        return pid == null?"":pid;
    }

    @Override
    public int getChannelId() {
        // Any exception from parsing cid is logged and yields -1. This covers null, empty and
        // non-numeric values: for example, "2" gives 2 and "ch" gives -1.
        try {
            TextUtils.isEmpty(cid);
            return Integer.parseInt(cid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return TextUtils.isEmpty(cid) ? -1 : -1;
    }

    @Override
    public String getApId() {
        // Call parameters carry no AP, so the AP id is always empty.
        return "";
    }

    @Override
    public String getDeviceId() {
        return did;
    }

    public int getCallId() {
        return callId;
    }

    public void setCallId(int callId) {
        this.callId = callId;
    }

    public String getPid() {
        return pid == null?"":pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getCid() {
        return cid == null?"":cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }
}
