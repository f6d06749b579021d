package com.mm.android.mobilecommon.entity;

import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.mobilecommon.entity.device.DHGroup;
import java.util.HashMap;
import java.util.Map;

/**
 * Group membership of channels and APs, keyed by "deviceId_targetId": channelInfo maps channels,
 * apInfo maps AP accessories, each to the group holding it.
 */
public class GroupChannelInfos extends DataInfo {
    private final Map<String, DHGroup> channelInfo = new HashMap<>();
    private final Map<String, DHGroup> apInfo = new HashMap<>();

    public Map<String, DHGroup> getChannelInfo() {
        return channelInfo;
    }

    public Map<String, DHGroup> getApInfo() {
        return apInfo;
    }
}
