package com.mm.android.mobilecommon.entity.ble;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Lock's answer to an upgrade check: whether it has an upgrade to take and the transmission length it
 * reports for it.
 */
public class LockUpdateCheckInfo extends DataInfo {
    private boolean hasUpgrade;
    private int transmissionLength;

    public boolean isHasUpgrade() {
        return hasUpgrade;
    }

    public void setHasUpgrade(boolean hasUpgrade) {
        this.hasUpgrade = hasUpgrade;
    }

    public int getTransmissionLength() {
        return transmissionLength;
    }

    public void setTransmissionLength(int transmissionLength) {
        this.transmissionLength = transmissionLength;
    }
}
