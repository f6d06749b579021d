/*
 * Plain bean for a device-type card: type identifiers, model name, image URI, a mode, a type code
 * and a count named chirdsize. Accessors store and return values without checks, so the int fields
 * read 0 and the strings read null until set.
 */
package com.mm.android.deviceaddmodule.entity;

import com.lc.btl.lf.bean.DataInfo;

public class DeviceTypeCardInfo extends DataInfo {
    /**
     * Fields are package-private, so code in this package can set them without the setters.
     */
    int chirdsize;
    String deviceImageURI;
    int deviceMode;
    String deviceModelName;
    String deviceType;
    String deviceTypeId;
    int type;

    public int getChirdsize() {
        return this.chirdsize;
    }

    public String getDeviceImageURI() {
        return this.deviceImageURI;
    }

    public int getDeviceMode() {
        return this.deviceMode;
    }

    public String getDeviceModelName() {
        return this.deviceModelName;
    }

    public String getDeviceType() {
        return this.deviceType;
    }

    public String getDeviceTypeId() {
        return this.deviceTypeId;
    }

    public int getType() {
        return this.type;
    }

    public void setChirdsize(int chirdsize) {
        this.chirdsize = chirdsize;
    }

    public void setDeviceImageURI(String deviceImageURI) {
        this.deviceImageURI = deviceImageURI;
    }

    public void setDeviceMode(int deviceMode) {
        this.deviceMode = deviceMode;
    }

    public void setDeviceModelName(String deviceModelName) {
        this.deviceModelName = deviceModelName;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceTypeId(String deviceTypeId) {
        this.deviceTypeId = deviceTypeId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
