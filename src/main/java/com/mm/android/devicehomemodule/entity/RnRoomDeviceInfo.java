/*
 * Groups the devices of one room in one family, linking a familyId and roomId to a DHDevices list.
 */
package com.mm.android.devicehomemodule.entity;

import com.lc.btl.lf.bean.DataInfo;

import java.util.List;

public final class RnRoomDeviceInfo extends DataInfo {
    /**
     * Starts null; the getter returns this same list reference, not a copy.
     */
    private List<DHDevices> devices;
    private String familyId;
    /**
     * Unlike DHRoom and SortDeviceInfo, this roomId has no -1 default and starts null.
     */
    private Long roomId;

    public final List<DHDevices> getDevices() {
        return this.devices;
    }

    public final String getFamilyId() {
        return this.familyId;
    }

    public final Long getRoomId() {
        return this.roomId;
    }

    public final void setDevices(List<DHDevices> devices) {
        this.devices = devices;
    }

    public final void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public final void setRoomId(Long roomId) {
        this.roomId = roomId;
    }
}
