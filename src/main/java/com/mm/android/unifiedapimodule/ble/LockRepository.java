package com.mm.android.unifiedapimodule.ble;

import com.mm.android.mobilecommon.base.IProvider;
import com.mm.android.mobilecommon.entity.ble.BleEletricInfo;
import com.mm.android.mobilecommon.entity.ble.LockBean;
import com.mm.android.mobilecommon.entity.ble.LockUpdateInfo;

import java.util.List;

/**
 * 锁设备数据管理相关的API接口
 */
public interface LockRepository extends IProvider {

    /**
     * Returns what was last stored through cacheLocks, as distinct from getAllLocks.
     */
    List<LockBean> getCachedLocks();

    List<LockBean> getAllLocks();

    boolean isLockBound(String lockId);

    /**
     * Writes the list given; what happens to locks missing from it is left to the implementation.
     */
    void cacheLocks(List<LockBean> list);

    void updateLockInfo(String deviceId, LockUpdateInfo info);

    void clearAllLocks();

    void clearLockCache(String deviceId);

    int getLockCount();

    void removeLockById(String deviceId);

    void setLockAlias(String deviceId, String alias);

    void setLockBatteryLevel(String deviceId, int level);

    boolean isLockCached(String deviceId);

    void setLockFirmwareVersion(String deviceId, String version);

    /**
     * Stores the raw bytes passed in for the given device id.
     */
    void storeLockToken(String deviceId, byte[] dataArray);

    void bindLockKeys(String lockId, List<String> keyIds);

    void deleteLocks(List<String> lockIds);

    void updateBatteryInfo(String deviceId, BleEletricInfo batteryInfo);

    void setScanTimeout(int timeout);

    void setLockMode(String deviceId, int mode);

    void setLockOnlineState(String deviceId, boolean isOnline);

    LockBean findLockByMac(String macAddress);

    /**
     * May return null when no lock matches; callers should check before use.
     */
    LockBean findLockById(String deviceId);

    /** Marks the lock's secret key as saved on the lock, so it is not sent again. */
    void onSecretKeySaved(String lockId);

    /** Which lock page is in front (a page type constant), so BLE replies reach the right page. */
    int getCurrentPageType();
}
