/*
 * Holds one automation trigger as plain fields with getters and setters: what it targets (type,
 * id, name, product, apId), the icon and two display texts, an effective period, and a string map
 * of trigger properties.
 */
package com.mm.android.mobilecommon.entity.inteligentscene;

import com.lc.btl.lf.bean.DataInfo;

import java.util.HashMap;

/**
 * One trigger condition of an automation: a device event, a timer ("TIMING", with a "cron"
 * property), a geofence entry or exit ("GEOINTO", "GEOOUTOF") and the like, with the texts the
 * scene screens show for it.
 */
public class ConditionInfo extends DataInfo {
    /**
     * The string fields have no defaults and read as null until set.
     */
    private String entityType;
    private String entityId;
    private String entityName;
    private String productId;
    private String apId;
    private String icon;
    private String showTitle;
    private String showContent;
    /**
     * Reuses the precondition's period type, so timeType, week and the HH:mm begin and end times
     * follow the rules given on PreconditionInfo.EffectiveTime; null until set.
     */
    private PreconditionInfo.EffectiveTime effectiveTime;
    /**
     * Starts as an empty map, so properties such as cron can be put at once; the getter hands back
     * this live map and setProperties replaces it, so passing null makes getProperties return
     * null.
     */
    private HashMap<String, String> properties = new HashMap<>();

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public String getShowContent() {
        return showContent;
    }

    public void setShowContent(String showContent) {
        this.showContent = showContent;
    }

    public PreconditionInfo.EffectiveTime getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(PreconditionInfo.EffectiveTime effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public HashMap<String, String> getProperties() {
        return properties;
    }

    public void setProperties(HashMap<String, String> properties) {
        this.properties = properties;
    }
}
