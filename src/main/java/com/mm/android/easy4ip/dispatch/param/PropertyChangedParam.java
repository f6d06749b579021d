/*
 * Serializable parameter shared by both property-changed actions. The fromPush and fromClick flags
 * choose how PropertyChangedAction and DevicePropertyChangedAction handle it. Getters return the
 * raw fields, so product and AP ids may be null.
 */
package com.mm.android.easy4ip.dispatch.param;

import android.text.TextUtils;

import com.lc.device.model.IDeviceId;

import java.io.Serializable;

public class PropertyChangedParam implements Serializable, IDeviceId {

    /**
     * Both flags default to false. A default parameter therefore takes the immediate-handling path
     * and may raise a notice.
     */
    public boolean fromPush = false;
    public boolean fromClick = false;

    public String apid;
    public String cid;
    public String content;
    public String did;
    public String ppid;
    public String alert;
    public String pid;
    public String pdid;
    public String time;


    @Override
    public String getProductId() {
        return pid;
    }

    @Override
    public String getApId() {
        return apid;
    }

    @Override
    public String getDeviceId() {
        return did;
    }

    @Override
    public int getChannelId() {
        // Empty or null cid gives -1, and a non-numeric cid throws NumberFormatException.
        return TextUtils.isEmpty(cid)?-1:Integer.parseInt(cid);
    }

}
