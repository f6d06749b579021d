package com.mm.android.mobilecommon.entity.inteligentscene;

import com.lc.btl.lf.bean.DataInfo;

import java.util.HashMap;

/**
 * One action of a smart scene (what a device does when the scene runs): the device or entity it
 * targets, the properties it sets and an optional delay before it runs. Carried in scene requests.
 */
public class ActionInfo extends DataInfo {
    private String entityType;
    private String entityId;
    private String entityName;
    private String productId;
    private String apId;
    private String channelId;
    private String icon;
    /** Online state of the target device ("online", "offline"). */
    private String status;
    private boolean hasPreset;
    private DelayInfo delay;
    private HashMap<String, String> properties = new HashMap<>();

    /** Wait before the action runs; 0 minutes and 0 seconds runs it at once. */
    public class DelayInfo extends DataInfo {
        public Integer minute = 0;
        public Integer second = 0;
    }

    public String getEntityType() {
        return entityType;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getApId() {
        return apId;
    }

    public void setApId(String apId) {
        this.apId = apId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isHasPreset() {
        return hasPreset;
    }

    public void setHasPreset(boolean hasPreset) {
        this.hasPreset = hasPreset;
    }

    public DelayInfo getDelay() {
        return delay;
    }

    public void setDelay(DelayInfo delay) {
        this.delay = delay;
    }

    public HashMap<String, String> getProperties() {
        return properties;
    }

    public void setProperties(HashMap<String, String> properties) {
        this.properties = properties;
    }
}
