package com.mm.android.mobilecommon.entity.location;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Result of a location request: how it was obtained (or why it failed) and the resolved address.
 */
public class LocationInfo extends DataInfo {

    /** Source of a fix, or the reason no fix was obtained. */
    public enum LocationType {
        TypeGpsLocation, TypeNetWorkLocation, TypeOffLineLocation,
        TypeServerError, TypeNetWorkException, TypeCriteriaException
    }

    private LocationType locationType;
    private String country;
    private String province;
    private String city;
    private String district;

    public LocationType getLocationType() {
        return locationType;
    }

    public void setLocationType(LocationType locationType) {
        this.locationType = locationType;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }
}
