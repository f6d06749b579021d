package com.mm.android.devicehomemodule.p_group.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A channel or access point row (level 1, item type 1) under a device in the group editor's lists.
 * Its type, also read as the channel type, is 0 for a channel and 1 for an access point.
 */
public class GroupChannelItem implements MultiItemEntity {
    private String name;
    private String channelId;
    private String deviceId;
    private String groupName;
    private long groupId = -2;
    private int type;

    public GroupChannelItem() {
    }

    public GroupChannelItem(String name, String channelId) {
        this.name = name;
        this.channelId = channelId;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getChannelType() {
        return type;
    }

    public void setChannelType(int channelType) {
        this.type = channelType;
    }
}
