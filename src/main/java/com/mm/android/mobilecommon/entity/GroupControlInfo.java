/*
 * Mutable holder of one group control: its id, name, product and icon, an online status, a
 * switching state, the member devices, the properties shown on its card and a name-to-value
 * property map. The collections start empty, so their getters return a list or map and not null
 * unless a setter was given null. Setters keep the caller's collection rather than copying it, so
 * later edits to that collection show here.
 */
package com.mm.android.mobilecommon.entity;

import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.mobilecommon.entity.device.DHIotPropertyInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.IotGroupDeviceInfo;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One group control of a family: a named set of devices of one product that are switched
 * together, with the properties shown on its card.
 */
public class GroupControlInfo extends DataInfo {
    /**
     * A boxed Long, so the id is null until set, unlike the primitive fields.
     */
    private Long groupControlId;
    private String name;
    private String productId;
    private String deviceId;
    private String productIcon;
    /** "online" or "offline". */
    private String status;
    /** 1 while a switch request is running, else 0. */
    private int state;
    /**
     * Starts as an empty list; setDeviceList replaces it with the given reference.
     */
    private List<IotGroupDeviceInfo> deviceList = new ArrayList<>();
    /** Properties shown on the card. */
    private List<DHIotPropertyInfo> homepage = new ArrayList<>();
    /**
     * Maps property names to values, both as strings; empty until filled or replaced.
     */
    private HashMap<String, String> properties = new HashMap<>();

    public Long getGroupControlId() {
        return groupControlId;
    }

    public void setGroupControlId(Long groupControlId) {
        this.groupControlId = groupControlId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getProductIcon() {
        return productIcon;
    }

    public void setProductIcon(String productIcon) {
        this.productIcon = productIcon;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the switching flag described on the field; 0 until set.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<IotGroupDeviceInfo> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<IotGroupDeviceInfo> deviceList) {
        this.deviceList = deviceList;
    }

    public List<DHIotPropertyInfo> getHomepage() {
        return homepage;
    }

    public void setHomepage(List<DHIotPropertyInfo> homepage) {
        this.homepage = homepage;
    }

    public HashMap<String, String> getProperties() {
        return properties;
    }

    public void setProperties(HashMap<String, String> properties) {
        this.properties = properties;
    }
}
