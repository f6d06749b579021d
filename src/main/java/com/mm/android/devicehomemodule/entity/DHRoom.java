/*
 * Mutable room record of id and name, used as the room entries in RnFamilyInfo and RnRoomInfo
 * lists.
 */
package com.mm.android.devicehomemodule.entity;

import com.lc.btl.lf.bean.DataInfo;

public final class DHRoom extends DataInfo {
    /**
     * -1 marks a room id that was never set; setRoomId accepts null, so getRoomId can still return
     * null.
     */
    private Long roomId = -1L;
    private String roomName = "";

    public final Long getRoomId() {
        return this.roomId;
    }

    public final String getRoomName() {
        return this.roomName;
    }

    public final void setRoomId(Long roomId) {
        this.roomId = roomId;
    }

    public final void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}
