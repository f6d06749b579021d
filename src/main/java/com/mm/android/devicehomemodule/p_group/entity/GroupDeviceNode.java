/*
 * Holds a device row for the group editor's expandable lists, with GroupChannelItem rows as the
 * children the expandable base keeps. Every field is filled through the constructors and setters,
 * and nothing here derives or checks a value.
 */
package com.mm.android.devicehomemodule.p_group.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A device row (level 0, item type 0) in the group editor's lists, expandable into its channel and
 * access point rows. Product (IoT) devices carry a product id and no channels.
 */
public class GroupDeviceNode extends AbstractExpandableItem<GroupChannelItem> implements MultiItemEntity {
    /**
     * These two fields are public and read directly; deviceName has setName as its setter but no
     * getter here.
     */
    public String deviceName;
    public String deviceId;
    private String productId;
    private String catalog;
    private String deviceModel;
    private String groupName;
    /**
     * -2 stands for no group until setGroupId is called, the same default GroupChannelItem starts
     * with.
     */
    private long groupId = -2;
    private int channelNum;
    private boolean gateway;
    private boolean noChannel;

    public GroupDeviceNode() {
    }

    /**
     * Sets only the name and id, so groupId stays -2, gateway false and channelNum 0 until set.
     */
    public GroupDeviceNode(String deviceName, String deviceId) {
        this.deviceName = deviceName;
        this.deviceId = deviceId;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * The expandable base asks each item for its depth; a device always answers 0, the top level.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    /**
     * Writes deviceName, although the method is called setName.
     */
    public void setName(String name) {
        this.deviceName = name;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getCatalog() {
        return catalog;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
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

    public int getChannelNum() {
        return channelNum;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public boolean isGateway() {
        return gateway;
    }

    public void setGateway(boolean gateway) {
        this.gateway = gateway;
    }

    /** Marks a device that has access points but no main channel entry. */
    public void setNoChannel(boolean noChannel) {
        this.noChannel = noChannel;
    }
}
