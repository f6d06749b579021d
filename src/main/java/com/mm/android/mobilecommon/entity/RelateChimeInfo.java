package com.mm.android.mobilecommon.entity;

import com.lc.btl.lf.bean.DataInfo;

import com.google.gson.annotations.SerializedName;

/**
 * A chime related to a doorbell.
 */
public class RelateChimeInfo extends DataInfo {
    private String doorbellId;
    /** The chime's serial number; the cloud's related-chime list names it "bellId". */
    @SerializedName("bellId")
    private String bellSN;
    private String bellName;
    /** Whether the chime is related to the doorbell (set by the screens, not by the cloud). */
    private boolean relatedDoorbell;

    public void setDoorbellId(String doorbellId) {
        this.doorbellId = doorbellId;
    }

    public String getDoorbellId() {
        return doorbellId;
    }

    public String getBellSN() {
        return bellSN;
    }

    public void setBellSN(String bellSN) {
        this.bellSN = bellSN;
    }

    public String getBellName() {
        return bellName;
    }

    public void setBellName(String bellName) {
        this.bellName = bellName;
    }

    public boolean isRelatedDoorbell() {
        return relatedDoorbell;
    }

    public void setRelatedDoorbell(boolean relatedDoorbell) {
        this.relatedDoorbell = relatedDoorbell;
    }
}
