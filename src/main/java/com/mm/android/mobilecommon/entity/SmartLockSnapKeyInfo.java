/*
 * Holds one smart-lock snap key with its id, name, status, and creation and use times, and orders
 * keys newest first. The time getters turn null or empty into "", and compareTo picks each key's
 * timestamp from its own status and parses it with a fixed compact UTC pattern through DateUtils.
 */
package com.mm.android.mobilecommon.entity;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.mobilecommon.utils.DateUtils;

public class SmartLockSnapKeyInfo extends DataInfo implements Comparable<SmartLockSnapKeyInfo> {
    private String createLocalTime;
    private String createUtcTime;
    private String keyId;
    private String localTime;
    private String name;
    private String snapKey;
    private SnapKeyStatus status;
    private String utcTime;

    /**
     * notUsed is the only status that makes compareTo use the creation time.
     */
    public enum SnapKeyStatus {
        notUsed,
        bUsed,
        failed
    }

    /**
     * Null or empty becomes "", so callers and snapKeyTime never get null from the four time
     * getters.
     */
    public String getCreateLocalTime() {
        return TextUtils.isEmpty(this.createLocalTime) ? "" : this.createLocalTime;
    }

    public String getCreateUtcTime() {
        return TextUtils.isEmpty(this.createUtcTime) ? "" : this.createUtcTime;
    }

    public String getKeyId() {
        return this.keyId;
    }

    public String getLocalTime() {
        return TextUtils.isEmpty(this.localTime) ? "" : this.localTime;
    }

    public String getName() {
        return this.name;
    }

    public String getSnapKey() {
        return this.snapKey;
    }

    public SnapKeyStatus getStatus() {
        return this.status;
    }

    public String getUtcTime() {
        return TextUtils.isEmpty(this.utcTime) ? "" : this.utcTime;
    }

    public void setCreateLocalTime(String createLocalTime) {
        this.createLocalTime = createLocalTime;
    }

    public void setCreateUtcTime(String createUtcTime) {
        this.createUtcTime = createUtcTime;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public void setLocalTime(String localTime) {
        this.localTime = localTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSnapKey(String snapKey) {
        this.snapKey = snapKey;
    }

    public void setStatus(SnapKeyStatus status) {
        this.status = status;
    }

    public void setUtcTime(String utcTime) {
        this.utcTime = utcTime;
    }

    @Override
    public String toString() {
        return "SmartLockSnapKeyInfo{keyId='" + this.keyId + '\'' + ", snapKey='" + this.snapKey + '\'' + ", name='" + this.name + '\'' + ", status=" + this.status + ", createUtcTime='" + this.createUtcTime + '\'' + ", createLocalTime='" + this.createLocalTime + '\'' + ", localTime='" + this.localTime + '\'' + ", utcTime='" + this.utcTime + '\'' + '}';
    }

    @Override
    public int compareTo(@NonNull SmartLockSnapKeyInfo o) {
        // A null argument returns -1, placing this key before it.
        if (o == null) {
            return -1;
        }
        // Each key's own status picks its field: creation time if unused, use time otherwise.
        // An empty time string goes to DateUtils.parseDate; a null result there would throw
        // here.
        return Long.compare(snapKeyTime(o), snapKeyTime(this));
    }

    private static long snapKeyTime(SmartLockSnapKeyInfo info) {
        // A null status is not notUsed, so it takes the use-time path.
        String time = info.getStatus() == SnapKeyStatus.notUsed ? info.getCreateUtcTime() : info.getUtcTime();
        // The pattern expects a four-digit year, month and day, a literal T, hour, minute and
        // second, then a literal Z.
        return DateUtils.parseDate(time, "yyyyMMdd'T'HHmmss'Z'").getTime();
    }
}
