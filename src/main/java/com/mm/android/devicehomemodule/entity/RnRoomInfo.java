/*
 * Lists a family's rooms as DHRoom records together with a type code, keyed by familyId.
 */
package com.mm.android.devicehomemodule.entity;

import com.lc.btl.lf.bean.DataInfo;

import java.util.List;

public final class RnRoomInfo extends DataInfo {
    private String familyId;
    private List<DHRoom> rooms;
    /**
     * Starts at 0, the same default RnFamilyInfo uses, though null can still be set.
     */
    private Integer type = 0;

    public final String getFamilyId() {
        return this.familyId;
    }

    public final List<DHRoom> getRooms() {
        return this.rooms;
    }

    public final Integer getType() {
        return this.type;
    }

    public final void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public final void setRooms(List<DHRoom> rooms) {
        this.rooms = rooms;
    }

    public final void setType(Integer type) {
        this.type = type;
    }
}
