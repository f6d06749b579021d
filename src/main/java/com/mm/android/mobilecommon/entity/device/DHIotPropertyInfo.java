/*
 * Carries the display data of one device property as five plain strings, with no checks or
 * defaults. DHIot keeps a list of these in its homepage field and serializes the list whole into
 * one column, so any change to these fields affects how stored rows are read back.
 */
package com.mm.android.mobilecommon.entity.device;

import com.lc.btl.lf.bean.DataInfo;

public class DHIotPropertyInfo extends DataInfo {
    private String property;
    private String propertyArea;
    private String propertyContent;
    private String propertyIcon;
    private String propertyValue;

    public String getProperty() {
        return property;
    }

    public String getPropertyArea() {
        return propertyArea;
    }

    public String getPropertyContent() {
        return propertyContent;
    }

    public String getPropertyIcon() {
        return propertyIcon;
    }

    public String getPropertyValue() {
        return propertyValue;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public void setPropertyArea(String propertyArea) {
        this.propertyArea = propertyArea;
    }

    public void setPropertyContent(String propertyContent) {
        this.propertyContent = propertyContent;
    }

    public void setPropertyIcon(String propertyIcon) {
        this.propertyIcon = propertyIcon;
    }

    public void setPropertyValue(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}
