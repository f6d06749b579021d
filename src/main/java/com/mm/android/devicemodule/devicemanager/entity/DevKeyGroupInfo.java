package com.mm.android.devicemodule.devicemanager.entity;

import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.mobilecommon.entity.things.DevKeyInfo;

import java.util.List;

/**
 * One group of a lock's keys: the keys of one key type under the group's shown name. The list is
 * kept by reference, so keys added to it later belong to the group.
 */
public class DevKeyGroupInfo extends DataInfo {
    private String groupName;
    private DevKeyInfo.DevKeyType groupType;
    private List<DevKeyInfo> devKeyInfos;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public DevKeyInfo.DevKeyType getGroupType() {
        return groupType;
    }

    public void setGroupType(DevKeyInfo.DevKeyType groupType) {
        this.groupType = groupType;
    }

    public List<DevKeyInfo> getDevKeyInfos() {
        return devKeyInfos;
    }

    public void setDevKeyInfos(List<DevKeyInfo> devKeyInfos) {
        this.devKeyInfos = devKeyInfos;
    }
}
