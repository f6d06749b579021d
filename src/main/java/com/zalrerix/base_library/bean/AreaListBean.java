/*
 * Groups two lists of SweepArea entries, stored in autoAreaValue and value, under one int map id,
 * with plain getters and setters over public fields.
 */
package com.zalrerix.base_library.bean;

import java.util.List;

public class AreaListBean {
    /**
     * Both lists stay null until set, and the setters keep the caller's list itself rather than a
     * copy.
     */
    public List<SweepArea> autoAreaValue;
    public int mapId;
    public List<SweepArea> value;

    public List<SweepArea> getAutoAreaValue() {
        return autoAreaValue;
    }

    public int getMapId() {
        return mapId;
    }

    public List<SweepArea> getValue() {
        return value;
    }

    public void setAutoAreaValue(List<SweepArea> autoAreaValue) {
        this.autoAreaValue = autoAreaValue;
    }

    public void setMapId(int mapId) {
        this.mapId = mapId;
    }

    public void setValue(List<SweepArea> value) {
        this.value = value;
    }
}
