/*
 * Carries a family id, a rooms string and a numeric type flag as a DataInfo bean, with plain
 * getters and setters and no checks on any value.
 */
package com.mm.android.devicehomemodule.entity.transfer;

import com.lc.btl.lf.bean.DataInfo;

public final class RnRoomTransferInfo extends DataInfo {

    /**
     * 家庭ID
     */
    private String familyId;
    /**
     * 房间id列表
     */
    private String rooms;
    /**
     * 标识类型
     */
    private Integer type = 0;


    public final String getFamilyId() {
        return familyId;
    }

    public final String getRooms() {
        return rooms;
    }

    /**
     * Starts at 0 but is boxed, so after setType(null) this returns null.
     */
    public final Integer getType() {
        return type;
    }

    public final void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public final void setRooms(String rooms) {
        this.rooms = rooms;
    }

    public final void setType(Integer type) {
        this.type = type;
    }
}
