/*
 * Describes one family: its id, name, role, default-family flag, a type code and its rooms as
 * DHRoom records.
 */
package com.mm.android.devicehomemodule.entity;

import com.lc.btl.lf.bean.DataInfo;

import java.util.List;

public final class RnFamilyInfo extends DataInfo {
    private String familyId;
    /**
     * Primitive boolean, so it reads false when never set, unlike the boxed type field.
     */
    private boolean isDefaultFamily;
    private String name;
    private String role;
    /**
     * Starts null rather than empty; getRooms returns this same list, so callers must null-check
     * it and any edits to it show through here.
     */
    private List<DHRoom> rooms;
    /**
     * Boxed type code starting at 0; setType accepts null, so getType may return null.
     */
    private Integer type = 0;

    public final String getFamilyId() {
        return this.familyId;
    }

    public final String getName() {
        return this.name;
    }

    public final String getRole() {
        return this.role;
    }

    public final List<DHRoom> getRooms() {
        return this.rooms;
    }

    public final Integer getType() {
        return this.type;
    }

    public final boolean isDefaultFamily() {
        return this.isDefaultFamily;
    }

    public final void setDefaultFamily(boolean isDefaultFamily) {
        this.isDefaultFamily = isDefaultFamily;
    }

    public final void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setRole(String role) {
        this.role = role;
    }

    public final void setRooms(List<DHRoom> rooms) {
        this.rooms = rooms;
    }

    public final void setType(Integer type) {
        this.type = type;
    }
}
