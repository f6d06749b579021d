/*
 * Serializable parameter for a linkage message that exposes device ids through IDeviceId and
 * carries the message text fields. Product and AP ids fall back to an empty string, and the
 * channel id to -1 when cid is empty.
 */
package com.mm.android.easy4ip.dispatch.param;

import android.text.TextUtils;

import com.lc.device.model.IDeviceId;

import java.io.Serializable;

public class LinkageParam implements Serializable, IDeviceId {

    /**
     * Defaults to true, so a parameter built without this field counts as having a linkage.
     */
    public boolean hasLinkage = true;

    public String did;
    public String cid;
    public String apid;
    public String pid;
    public String content;
    public String dtime;
    public String time;
    public long msgTime = 0;
    public long msgId;
    public String alarmId;
    public String apType;
    public String subType;
    public String name;
    public String title;
    public String body;

    @Override
    public String getProductId() {
        return TextUtils.isEmpty(pid)?"":pid;
    }

    @Override
    public int getChannelId() {
        // A cid that is not a number throws NumberFormatException instead of giving -1.
        return TextUtils.isEmpty(cid) ? -1 : Integer.parseInt(cid);
    }

    @Override
    public String getDeviceId() {
        return did;
    }

    @Override
    public String getApId() {
        return apid == null?"":apid;
    }

    public String getTime(){
        // Returns msgTime as a decimal string. The default 0 gives "0", and the time field itself
        // is not used.
        return msgTime + "";
    }
}
