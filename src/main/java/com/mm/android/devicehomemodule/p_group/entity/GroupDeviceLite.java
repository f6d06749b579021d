/*
 * Holds one device for the group screens, filled and read through setters and getters; it works
 * nothing out itself. Both lists start empty, so a device whose lists are never set reads as
 * having no channels or access points rather than null. Each entry carries its own group id and
 * name, so one device's channels can sit in different groups.
 */
package com.mm.android.devicehomemodule.p_group.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A device as the group screens see it: its ids, catalog and channel count, with its channels and
 * its access points (both as GroupChannelLite, each carrying its own group).
 */
public class GroupDeviceLite {
    private String deviceId;
    private String deviceName;
    private String catalog;
    private int channelNum;
    private String productId;
    /**
     * Both lists start as new empty lists; the setters store whatever list they are given, null
     * included, without making a copy.
     */
    private List<GroupChannelLite> channelList = new ArrayList<>();
    private List<GroupChannelLite> aplList = new ArrayList<>();

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getCatalog() {
        return catalog;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * Returns the held list itself, so a caller that adds to it changes this device's channels.
     */
    public List<GroupChannelLite> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<GroupChannelLite> channelList) {
        this.channelList = channelList;
    }

    public List<GroupChannelLite> getAplList() {
        return aplList;
    }

    public void setAplList(List<GroupChannelLite> aplList) {
        this.aplList = aplList;
    }
}
