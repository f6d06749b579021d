/*
 * Holds the details of one alarm peripheral attached to a device: identity, model and version,
 * online and enabled state, upgrade offer and an ability string. Instances are filled through
 * setters, refreshed in place with copyFrom when newer data for the same peripheral arrives, and
 * duplicated with clone. getUuid derives the key from the serial code and apId rather than from
 * the stored device UUID, so those two fields must be set before the object is keyed by uuid.
 */
package com.mm.android.mobilecommon.entity.message;

import com.lc.message.bean.UniMessageInfo;

import android.text.TextUtils;

import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.mobilecommon.entity.DeviceCodeUtils;
import com.mm.android.mobilecommon.entity.device.DHDevice;

import java.util.Hashtable;

public class UniAlarmPeripheralInfo extends DataInfo implements Cloneable{

    private String apId;
    private String apName;
    private String apType;
    private String mDeviceUUID;
    private String apModel;
    private DHDevice.DeviceType mDeviceType;
    private String apVersion;
    private AlarmPeripheralStatus apStatus;
    private AlarmPeripheralEnable apEnable;
    private String mDeviceSnCode;
    private boolean mCanBeUpgrade;
    private String mNewVersion;
    private String mDescription;
    private String mPackageUrl;
    private boolean mIoType;
    /**
     * Free-form text that hasAbility searches; stays null until setAbility is called.
     */
    private String mAbility;
    /**
     * This class offers no accessor for the table, and within it only copyFrom creates, fills or
     * clears it.
     */
    private Hashtable<String, Object> extandAttributeTable;

    public String getDeviceUUID() {
        return mDeviceUUID;
    }

    public void setDeviceUUID(String uuid) {
        this.mDeviceUUID = uuid;
    }

    public DHDevice.DeviceType getDeviceType() {
        return mDeviceType;
    }

    public void setDeviceType(DHDevice.DeviceType deviceType) {
        this.mDeviceType = deviceType;
    }

    public enum AlarmPeripheralStatus {
        online, offline
    }

    public enum AlarmPeripheralEnable {
        on, off
    }

    public String getApId() {
        return apId;
    }

    public void setApId(String apId) {
        this.apId = apId;
    }

    public String getApName() {
        return apName;
    }

    public void setApName(String apName) {
        this.apName = apName;
    }

    public String getApType() {
        return apType;
    }

    public void setApType(String apType) {
        this.apType = apType;
    }

    public String getApModel() {
        return apModel;
    }

    public void setApModel(String apModel) {
        this.apModel = apModel;
    }

    public String getApVersion() {
        return apVersion;
    }

    public void setApVersion(String apVersion) {
        this.apVersion = apVersion;
    }

    public AlarmPeripheralStatus getApStatus() {
        return apStatus;
    }

    public void setApStatus(AlarmPeripheralStatus apStatus) {
        this.apStatus = apStatus;
    }

    public AlarmPeripheralEnable getApEnable() {
        return apEnable;
    }

    public void setApEnable(AlarmPeripheralEnable apEnable) {
        this.apEnable = apEnable;
    }

    public String getDeviceSnCode() {
        return mDeviceSnCode;
    }

    public void setDeviceSnCode(String sn) {
        this.mDeviceSnCode = sn;
    }

    public boolean isCanBeUpgrade() {
        return mCanBeUpgrade;
    }

    public void setCanBeUpgrade(boolean canBeUpgrade) {
        this.mCanBeUpgrade = canBeUpgrade;
    }

    public String getNewVersion() {
        return mNewVersion;
    }

    public void setNewVersion(String newVersion) {
        this.mNewVersion = newVersion;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public String getPackageUrl() {
        return mPackageUrl;
    }

    public void setPackageUrl(String packageUrl) {
        this.mPackageUrl = packageUrl;
    }

    public boolean isIoType() {
        return mIoType;
    }

    public void setmIoType(boolean mIoType) {
        this.mIoType = mIoType;
    }

    public void setAbility(String ability) {
        this.mAbility = ability;
    }

    public String getAbility() {
        return mAbility;
    }

    /**
     * Matches by substring, not by token: with an ability of "ab,cd", both hasAbility("cd") and
     * hasAbility("c") return true. A null or empty ability gives false. A null name with a
     * non-empty ability makes String.contains throw NullPointerException.
     */
    public boolean hasAbility(String name) {
        if (TextUtils.isEmpty(mAbility)) {
            return false;
        }
        return mAbility.contains(name);
    }

    /**
     * Overwrites every field with the values from newApInfo except mAbility, which keeps its
     * current value; newApInfo must not be null.
     */
    public void copyFrom(UniAlarmPeripheralInfo newApInfo) {

        this.apName = newApInfo.apName;
        this.apType = newApInfo.apType;
        this.mDeviceUUID = newApInfo.mDeviceUUID;
        this.apModel = newApInfo.apModel;
        this.apVersion = newApInfo.apVersion;
        this.apStatus = newApInfo.apStatus;
        this.apEnable = newApInfo.apEnable;
        this.mDeviceType = newApInfo.mDeviceType;
        this.mCanBeUpgrade = newApInfo.mCanBeUpgrade;
        this.mDescription = newApInfo.mDescription;
        this.mDeviceSnCode = newApInfo.mDeviceSnCode;
        this.mNewVersion = newApInfo.mNewVersion;
        this.mPackageUrl = newApInfo.mPackageUrl;
        this.apId = newApInfo.apId;
        this.mIoType = newApInfo.mIoType;
        // This object keeps its own table instance and refills it, so any holder of a reference to
        // that table sees the new contents. A null table in the source sets ours to null.
        if (newApInfo.extandAttributeTable != null) {
            if (this.extandAttributeTable == null) {
                this.extandAttributeTable = new Hashtable<String, Object>();
            }
            // 只有值不一样才更改原数据
            if (!newApInfo.extandAttributeTable.equals(this.extandAttributeTable)) {
                this.extandAttributeTable.clear();
                this.extandAttributeTable.putAll(newApInfo.extandAttributeTable);
            }
        } else {
            this.extandAttributeTable = null;
        }

    }

    /**
     * Shallow copy via super.clone, so the copy shares the same extandAttributeTable instance, and
     * a later copyFrom on either object can change the table the other sees. If super.clone
     * throws, the stack trace is printed and null is returned, so callers must check the result.
     */
    public Object clone() {
        UniAlarmPeripheralInfo o = null;
        try {
            o = (UniAlarmPeripheralInfo) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return o;
    }

    @Override
    public String getUuid() {
        // Built by DeviceCodeUtils.buildUuid from the serial code and apId with the fixed tag "4".
        // mDeviceUUID plays no part, so two objects with the same serial code and apId get the
        // same key.
        return DeviceCodeUtils.buildUuid(mDeviceSnCode, apId, "4");
    }
}
