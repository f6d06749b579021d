package com.mm.android.mobilecommon.entity.device;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Runtime state of an accessory (AP), such as the door-lock state of a door sensor.
 */
public class DHApState extends DataInfo {
    private String electric;
    private String sigIntensity;

    public String getElectric() {
        return electric;
    }

    public void setElectric(String electric) {
        this.electric = electric;
    }

    public String getSigIntensity() {
        return sigIntensity;
    }

    public void setSigIntensity(String sigIntensity) {
        this.sigIntensity = sigIntensity;
    }

    /**
     * Door-lock state, e.g. "open" (see DHAp.DoorStatus).
     */
    private String doorlock;

    public String getDoorlock() {
        return doorlock;
    }

    public void setDoorlock(String doorlock) {
        this.doorlock = doorlock;
    }
}
