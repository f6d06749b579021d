/*
 * Carries a family's id, display name, address and map position, with every field a string that
 * starts null and is overwritten as-is by its setter. Coordinates and their deltas stay unparsed
 * text, so callers must convert them to numbers. Nothing here checks format or range, so a partly
 * filled instance returns null for any field not yet set.
 */
package com.mm.android.devicehomemodule.entity;

import com.lc.btl.lf.bean.DataInfo;

public final class FamilyAddressInfo extends DataInfo {
    private String address;
    private String familyId;
    private String latitude;
    /**
     * Each delta is stored next to its centre coordinate, latitudeDelta beside latitude and
     * longitudeDelta beside longitude.
     */
    private String latitudeDelta;
    private String longitude;
    private String longitudeDelta;
    private String name;

    public final String getAddress() {
        return this.address;
    }

    public final String getFamilyId() {
        return this.familyId;
    }

    public final String getLatitude() {
        return this.latitude;
    }

    public final String getLatitudeDelta() {
        return this.latitudeDelta;
    }

    public final String getLongitude() {
        return this.longitude;
    }

    public final String getLongitudeDelta() {
        return this.longitudeDelta;
    }

    public final String getName() {
        return this.name;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public final void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public final void setLatitudeDelta(String latitudeDelta) {
        this.latitudeDelta = latitudeDelta;
    }

    public final void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public final void setLongitudeDelta(String longitudeDelta) {
        this.longitudeDelta = longitudeDelta;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
