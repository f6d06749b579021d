package com.mm.android.mobilecommon.entity.civil.ag;

import com.lc.btl.lf.bean.DataInfo;

/**
 * A snap key (temporary password) of an AP door lock: its record, the key text, its state and the
 * times it was created/used/expired (milliseconds).
 */
public class ApSnapKeyInfo extends DataInfo {
    private long snapKeyRecordId;
    private String keyId;
    private String snapKey;
    private SnapKeyStatus status;
    private long unUsedTime;
    private long usedTime;
    private long expiredTime;

    /** State of a snap key. */
    public enum SnapKeyStatus {
        Unused, Used, Expired
    }

    public long getSnapKeyRecordId() {
        return snapKeyRecordId;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getSnapKey() {
        return snapKey;
    }

    public SnapKeyStatus getStatus() {
        return status;
    }

    public void setStatus(SnapKeyStatus status) {
        this.status = status;
    }

    public long getUnUsedTime() {
        return unUsedTime;
    }

    public long getUsedTime() {
        return usedTime;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }
}
