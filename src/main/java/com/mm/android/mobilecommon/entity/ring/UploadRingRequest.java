/*
 * Plain holder for an upload of a custom ringtone, with its name, its ring type as text, its file
 * url and the device relation type, each set and read back unchanged.
 */
package com.mm.android.mobilecommon.entity.ring;

import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.mobilecommon.entity.device.DHDevice;

/**
 * Request for uploading a custom ringtone.
 */
public class UploadRingRequest extends DataInfo {
    private String name;
    private String ringType;
    private String url;
    /**
     * Null until set; its values come from DHDevice.RelateType.
     */
    private DHDevice.RelateType relateType;

    public String getName() {
        return name;
    }

    public String getRingType() {
        return ringType;
    }

    public String getUrl() {
        return url;
    }

    public DHDevice.RelateType getRelateType() {
        return relateType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRingType(String ringType) {
        this.ringType = ringType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setRelateType(DHDevice.RelateType relateType) {
        this.relateType = relateType;
    }
}
