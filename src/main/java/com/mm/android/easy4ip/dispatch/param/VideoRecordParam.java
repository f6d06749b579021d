/*
 * Serializable parameter for a video-record message that exposes device ids through IDeviceId.
 * getTime turns dtime into epoch milliseconds, accepting either a compact date string or a plain
 * number.
 */
package com.mm.android.easy4ip.dispatch.param;

import android.text.TextUtils;

import com.lc.device.model.IDeviceId;
import com.mm.android.mobilecommon.utils.DateUtils;

import java.io.Serializable;

public class VideoRecordParam implements Serializable, IDeviceId {

    /**
     * Defaults to true when the message does not set it.
     */
    public boolean isShared = true;

    public String alarmId;
    public String token;
    public String apType;
    public String cid;
    public String content;
    public String did;
    public String dtime;
    public String time;
    public String msgType;
    public String name;
    public String pid;
    public String subType;
    public String lRecordStopTime;
    public String title;

    @Override
    public String getProductId() {
        return  TextUtils.isEmpty(pid)?"":pid;
    }

    @Override
    public String getDeviceId() {
        return did;
    }

    @Override
    public String getApId() {
        // Always empty; this parameter never names an AP.
        return "";
    }

    @Override
    public int getChannelId() {
        return TextUtils.isEmpty(cid) ? -1 : Integer.parseInt(cid);
    }

    public long getTime() {
        long time = 0;
        // A null or empty dtime leaves time at 0, and the scaling below keeps it at 0.
        if (this.dtime != null && this.dtime.length() > 0) {
            // A value containing "T" is read as a compact date through DateUtils. Anything else
            // must be a plain long.
            if (this.dtime.contains("T")) {
                time = DateUtils.parseCompactMillis(this.dtime);
            } else {
                // A non-numeric dtime without "T" is logged and leaves time at 0.
                try {
                    time = Long.parseLong(this.dtime);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        // Small values are taken as seconds and converted to milliseconds
        if (time <= 2640443618L) {
            // For example, dtime "1700000000" becomes 1700000000000. A parsed value above the
            // bound is returned unchanged.
            time = time * 1000;
        }
        return time;
    }
}
