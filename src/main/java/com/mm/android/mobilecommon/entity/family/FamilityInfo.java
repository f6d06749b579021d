package com.mm.android.mobilecommon.entity.family;

import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.mobilecommon.entity.device.DHGroup;

import java.util.List;

/**
 * A family (home) the user belongs to.
 */
public class FamilityInfo extends DataInfo {

    private String familyId;
    private String name;
    /** The family's rooms, each held as a device group. */
    private List<DHGroup> rooms;
    /** The user's role in the family: "owner" or "member". */
    private String role;
    /** True when this is the user's default family. */
    private boolean isDefaultFamily;

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<DHGroup> getRooms() {
        return rooms;
    }

    public void setRooms(List<DHGroup> rooms) {
        this.rooms = rooms;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public boolean isDefaultFamily() {
        return isDefaultFamily;
    }

    public void setDefaultFamily(boolean isDefaultFamily) {
        this.isDefaultFamily = isDefaultFamily;
    }
}
