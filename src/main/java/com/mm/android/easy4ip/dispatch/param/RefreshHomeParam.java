/*
 * Serializable parameter for the refresh-home action. It carries only device and product ids; the
 * AP id is always null and the channel id is always 0.
 */
package com.mm.android.easy4ip.dispatch.param;

import com.lc.device.model.IDeviceId;

import java.io.Serializable;

public class RefreshHomeParam implements Serializable, IDeviceId {

    public String did;
    public String pid;

    @Override
    public String getProductId() {
        return pid;
    }

    @Override
    public String getDeviceId() {
        return did;
    }

    @Override
    public String getApId() {
        return null;
    }

    @Override
    public int getChannelId() {
        return 0;
    }
}
