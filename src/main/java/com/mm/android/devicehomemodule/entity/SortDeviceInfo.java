/*
 * Names the family and room scope used when ordering devices.
 */
package com.mm.android.devicehomemodule.entity;

import com.lc.btl.lf.bean.DataInfo;

public final class SortDeviceInfo extends DataInfo {
    private String familyId;
    /**
     * -1 stands for no room set, the same default as DHRoom; setRoomId still accepts null.
     */
    private Long roomId = -1L;

    public final String getFamilyId() {
        return this.familyId;
    }

    public final Long getRoomId() {
        return this.roomId;
    }

    public final void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public final void setRoomId(Long roomId) {
        this.roomId = roomId;
    }
}
