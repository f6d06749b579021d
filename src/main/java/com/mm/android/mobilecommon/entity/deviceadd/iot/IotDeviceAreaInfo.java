/*
 * Holds the area and time settings tied to a device as eleven strings, set and read through plain
 * accessors that neither parse nor check them. Nothing here converts offset, timeZoneIndex,
 * dstStart or dstend to numbers or dates, so callers own any format rules and must handle null for
 * a field that was never filled. toString lists every field except deviceInfo, each value in
 * single quotes.
 */
package com.mm.android.mobilecommon.entity.deviceadd.iot;

import com.lc.btl.lf.bean.DataInfo;

public class IotDeviceAreaInfo extends DataInfo {
    private String areaId;
    private String areaName;
    private String timeZone;
    private String countryCode;
    private String dstStart;
    private String dstend;
    /**
     * offset is kept as text, so any numeric use means parsing by the caller, and that parse fails
     * there on null or a non-numeric value.
     */
    private String offset;
    private String timeFormat;
    private String countryName;
    private String timeZoneIndex;
    /**
     * deviceInfo is one opaque string here; no structure is read from it, and toString leaves it
     * out.
     */
    private String deviceInfo;

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getDstStart() {
        return dstStart;
    }

    public void setDstStart(String dstStart) {
        this.dstStart = dstStart;
    }

    public String getDstend() {
        return dstend;
    }

    public void setDstend(String dstend) {
        this.dstend = dstend;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getTimeZoneIndex() {
        return timeZoneIndex;
    }

    public void setTimeZoneIndex(String timeZoneIndex) {
        this.timeZoneIndex = timeZoneIndex;
    }

    @Override
    public String toString() {
        // String concatenation prints a null field as null inside the quotes, so an unset areaId
        // shows as areaId='null'.
        return "IotDeviceAreaInfo{" +
                "areaId='" + areaId + '\'' +
                ", areaName='" + areaName + '\'' +
                ", timeZone='" + timeZone + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", dstStart='" + dstStart + '\'' +
                ", dstend='" + dstend + '\'' +
                ", offset='" + offset + '\'' +
                ", timeFormat='" + timeFormat + '\'' +
                ", countName='" + countryName + '\'' +
                ", timeZoneIndex='" + timeZoneIndex + '\'' +
                '}';
    }
}
