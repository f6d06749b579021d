/*
 * Holds the result of adding an accessory to a device. The fields are filled through the setters,
 * and callers read back the name, the model and the exist flag.
 */
package com.mm.android.mobilecommon.entity;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Result of adding an accessory (AP) to a device.
 */
public class AddApResult extends DataInfo {
    private String apEnable;
    private String apModel;
    private String apName;
    private int apStatus;
    private String apType;
    private String apVersion;
    /**
     * isExist returns this flag, which stays false until setExist is called.
     */
    private boolean exist;
    private int ioType;

    public String getApName() {
        return apName;
    }

    public String getApModel() {
        return apModel;
    }

    public boolean isExist() {
        return exist;
    }

    public void setApEnable(String apEnable) {
        this.apEnable = apEnable;
    }

    public void setApModel(String apModel) {
        this.apModel = apModel;
    }

    public void setApName(String apName) {
        this.apName = apName;
    }

    public void setApStatus(int apStatus) {
        this.apStatus = apStatus;
    }

    public void setApType(String apType) {
        this.apType = apType;
    }

    public void setApVersion(String apVersion) {
        this.apVersion = apVersion;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }

    public void setIoType(int ioType) {
        this.ioType = ioType;
    }
}
