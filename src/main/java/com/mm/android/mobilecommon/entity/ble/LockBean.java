/*
 * Describes one Bluetooth lock bound to the user: identity, sharing, grouping, connection state,
 * capability bits, and nested upgrade and battery info. The getters for device name, model and
 * serial turn null into an empty string. The getters for the nested objects hand back a fresh
 * default object when none is set. Connection state is an int checked against the STATE_
 * constants, capability checks test single bits of inquireCap, and the sharing checks compare the
 * stored strings to enum names. Locks sort with the most recently bound first, and clone gives the
 * copy its own key list and a cloned LockUpdateInfo.
 */
package com.mm.android.mobilecommon.entity.ble;

import android.text.TextUtils;

import com.lc.btl.lf.bean.DataInfo;
import java.util.Arrays;

import java.util.ArrayList;
import java.util.List;

public class LockBean extends DataInfo implements Comparable<LockBean> {
    /**
     * These are the connection states stored in mStatus. isOnline treats only STATE_CONNECTED as
     * online, so CONNECTING and DISCONNECTING both count as offline.
     */
    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;
    public static final int STATE_DISCONNECTING = 3;

    private String deviceSN;
    private String deviceMac;
    private String uuid;
    private String deviceName;
    private String deviceModel;
    private String deviceModelName;// 产品型号
    private String catalog;
    private String shareStatus;//share:被人分享 auth:被人授权 shareAndAuth:被人分享和被人授权
    private String shareToOthers;//none 和 shareToOthers,分享给其他人的标识
    private String BluetoothModeName;//锁默认生成的蓝牙设备名称
    private String BluetoothModeName2;//锁主动上报的蓝牙设备名称
    private String bindId;//绑定锁身份的唯一标识
    private long bindTime;// 绑定锁的时间
    private long groupId;//锁所属分组id
    private String groupName;//锁所属分组名称
    private int mStatus; // 连接状态，取值见 STATE_ 常量
    private List<String> mKeys;//用户身份的 key 值
    private int inquireCap;// 判断锁能力，查询能力集  ， 按 位，能力
    private long bindTimeLong;// 绑定锁的时间戳
    private byte[] random;//绑定锁获取的随机数
    private int workModel;// 锁的普通模式、安全模式
    private LockUpdateInfo lockUpdateInfo;//锁升级所需要的信息
    /**
     * This field may be null, so read it through getEletricInfo, which falls back to a default
     * object.
     */
    private BleEletricInfo eletricInfo;


    public String getBindId() {
        return bindId;
    }

    public long getBindTime() {
        return bindTime;
    }

    public String getBluetoothModeName() {
        return BluetoothModeName;
    }

    public String getBluetoothModeName2() {
        return BluetoothModeName2;
    }

    public String getCatalog() {
        return catalog;
    }

    public int getConnectStatus() {
        return mStatus;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public String getDeviceModel() {
        // TextUtils.isEmpty covers both null and "", so callers always get a non-null string.
        // getDeviceName and getDeviceSN follow the same rule.
        return TextUtils.isEmpty(deviceModel) ? "" : deviceModel;
    }

    public String getDeviceModelName() {
        return deviceModelName;
    }

    public String getDeviceName() {
        return TextUtils.isEmpty(deviceName) ? "" : deviceName;
    }

    public String getDeviceSN() {
        return TextUtils.isEmpty(deviceSN) ? "" : deviceSN;
    }

    public BleEletricInfo getEletricInfo() {
        // The fallback object is new on each call and is not stored, so changes made to it are
        // lost. Use setEletricInfo to keep values.
        if (eletricInfo == null){
            return new BleEletricInfo();
        }
        return eletricInfo;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getInquireCap() {
        return inquireCap;
    }

    public List<String> getKeys() {
        return mKeys;
    }

    public LockUpdateInfo getLockUpdateInfo() {
        // Uses the same fallback as getEletricInfo: a fresh LockUpdateInfo that is not kept in the
        // field.
        if (lockUpdateInfo == null){
            return new LockUpdateInfo();
        }
        return lockUpdateInfo;
    }

    /**
     * Goes through getEletricInfo, so when no eletricInfo is set this returns what a default
     * BleEletricInfo reports instead of failing on null. isLowBatteryModel works the same way.
     */
    public int getLowType() {
        return getEletricInfo().getLowType();
    }

    public byte[] getRandom() {
        return random;
    }

    public String getShareStatus() {
        return shareStatus;
    }

    public String getShareToOthers() {
        return shareToOthers;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    public int getWorkModel() {
        return workModel;
    }

    /**
     * Tests bit number index of inquireCap, counting from 0. Example: inquireCap 6 (binary 110)
     * gives false for index 0 and true for 1 and 2. Java uses only the low five bits of an int
     * shift count, so index 32 tests the same bit as index 0.
     */
    public boolean hasInquireCap(int index) {
        try {
            if ((inquireCap & (1 << index)) == (1 << index)) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Matches the name "shareToOthers" ignoring case, so null, "none" or any other value gives
     * false.
     */
    public boolean hasSharedToOthers() {
        return ShareToOtherType.shareToOthers.name().equalsIgnoreCase(shareToOthers);
    }

    public boolean isLowBatteryModel() {
        return getEletricInfo().getLowState();
    }

    public boolean isOnline() {
        return mStatus == STATE_CONNECTED;
    }

    /**
     * 判断是否是被分享的锁
     */
    public boolean isShared() {
        // Any non-empty shareStatus counts as shared, whether or not it is one of the
        // ShareStatusType names.
        return !TextUtils.isEmpty(shareStatus);
    }

    public void setBindId(String bindId) {
        this.bindId = bindId;
    }

    public void setBindTime(long bindTime) {
        this.bindTime = bindTime;
    }

    public void setBluetoothModeName(String bluetoothModeName) {
        BluetoothModeName = bluetoothModeName;
    }

    public void setBluetoothModeName2(String bluetoothModeName2) {
        BluetoothModeName2 = bluetoothModeName2;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    /**
     * The value is stored as given, with no check against the STATE_ constants.
     */
    public void setConnectStatus(int connectStatus) {
        this.mStatus = connectStatus;
    }

    public void setDeviceMac(String deviceMac) {
        // A null MAC is ignored and the earlier value is kept. Any other value is stored
        // upper-cased, so "ab:cd" becomes "AB:CD".
        if (deviceMac != null) {
            this.deviceMac = deviceMac.toUpperCase();
        }
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceModelName(String deviceModelName) {
        this.deviceModelName = deviceModelName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public void setEletricInfo(BleEletricInfo eletricInfo) {
        this.eletricInfo = eletricInfo;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setInquireCap(int inquireCap) {
        this.inquireCap = inquireCap;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up in this lock. clone
     * is what makes a separate list.
     */
    public void setKeys(List<String> keys) {
        mKeys = keys;
    }

    public void setLockUpdateInfo(LockUpdateInfo lockUpdateInfo) {
        this.lockUpdateInfo = lockUpdateInfo;
    }

    /**
     * The array is kept by reference, not copied, and clone does not copy it either.
     */
    public void setRandom(byte[] random) {
        this.random = random;
    }

    public void setShareStatus(String shareStatus) {
        this.shareStatus = shareStatus;
    }

    public void setShareToOthers(String shareToOthers) {
        this.shareToOthers = shareToOthers;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setWorkModel(int workModel) {
        this.workModel = workModel;
    }

    @Override
    public String toString() {
        // random is rendered with Arrays.toString. A null array shows as " null".
        return "LockBean{" +
                "deviceSN='" + deviceSN + '\'' +
                ", deviceMac='" + deviceMac + '\'' +
                ", uuid='" + uuid + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", deviceModel='" + deviceModel + '\'' +
                ", deviceModelName='" + deviceModelName + '\'' +
                ", catalog='" + catalog + '\'' +
                ", shareStatus='" + shareStatus + '\'' +
                ", shareToOthers='" + shareToOthers + '\'' +
                ", BluetoothModeName='" + BluetoothModeName + '\'' +
                ", BluetoothModeName2='" + BluetoothModeName2 + '\'' +
                ", bindId='" + bindId + '\'' +
                ", bindTime='" + bindTime + '\'' +
                ", mStatus=" + mStatus +
                ", mKeys=" + ((mKeys != null) ? mKeys.toString() : "null") +
                ", inquireCap=" + inquireCap +
                ", bindTimeLong=" + bindTimeLong +
                ", random=" + (random != null ? Arrays.toString(random) : " null") +
                ", workModel=" + workModel +
                ", lockUpdateInfo=" + (lockUpdateInfo != null ? lockUpdateInfo.toString() : "null") +
                ", eletricInfo=" + eletricInfo +
                '}';
    }

    @Override
    public LockBean clone() {
        // Returns null after printing the stack trace if super.clone throws
        // CloneNotSupportedException.
        LockBean lock = null;
        try {
            lock = (LockBean) super.clone();

            // lockUpdateInfo is replaced by its own clone, and mKeys by a new ArrayList holding
            // the same strings. random and eletricInfo are not replaced here, so they stay as
            // super.clone left them.
            if (lockUpdateInfo != null) {
                lock.lockUpdateInfo = lockUpdateInfo.clone();
            }
            if (mKeys != null) {
                lock.mKeys = new ArrayList<>();
                lock.mKeys.addAll(mKeys);
            }


        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return lock;
    }

    @Override
    public int compareTo(LockBean another) {
        // Comparing the other lock's bindTime with this one's gives descending order, so a lock bound at
        // 200 sorts before one bound at 100.
        return Long.compare(another.bindTime, this.bindTime);
    }

    /**
     * The constant names match the strings shareStatus may hold. isShared does not compare against
     * them.
     */
    public enum ShareStatusType {
        share,
        auth,
        shareAndAuth
    }

    /**
     * The name of the shareToOthers constant is the value hasSharedToOthers compares against.
     */
    public enum ShareToOtherType{
        none,
        shareToOthers
    }
}
