/*
 * Final class of final accessors over one entry with icons, a local time and a display time
 * string, a name, a long recordId, a title and a type. Because the methods are final, a subclass
 * cannot change any getter or setter.
 */
package com.iot.message_play.bean;

import com.lc.btl.lf.bean.DataInfo;

import java.util.List;


public final class DoorOpenRecordInfo extends DataInfo {
    /**
     * setIcons stores the caller's list reference, so later changes to that list show through
     * getIcons.
     */
    private List<String> icons;
    private String localTime;
    private String name;
    /**
     * recordId is a primitive long and reads 0 when never set.
     */
    private long recordId;
    private String showTime;
    private String title;
    private String type;

    public final List<String> getIcons() {
        return this.icons;
    }

    public final String getLocalTime() {
        return this.localTime;
    }

    public final String getName() {
        return this.name;
    }

    public final long getRecordId() {
        return this.recordId;
    }

    public final String getShowTime() {
        return this.showTime;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getType() {
        return this.type;
    }

    public final void setIcons(List<String> icons) {
        this.icons = icons;
    }

    public final void setLocalTime(String localTime) {
        this.localTime = localTime;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public final void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
