/*
 * Keeps an in-memory cache of lock beans keyed by MAC address, and stores each lock's keys and its
 * connect and disconnect times in DataStore. init must run before anything else, because it sets
 * the LockCache singleton, the device sort store and the context that every DataStore call uses.
 * cacheLocks replaces the cached set, restores each lock's stored keys and passes the list to
 * LockCache.saveLocks; most setters find a lock through findLockByMac and change one field in
 * place. Locks whose ids are saved in sort group -3 are moved to the end by getCachedLocks.
 */
package com.mm.android.blelockmodule.manager;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.text.TextUtils;

import com.mm.android.blelockmodule.utils.BleLockDataUtils;
import com.mm.android.devicedatamodule.api.DeviceDataSource;
import com.mm.android.devicedatamodule.api.DeviceRepository;
import com.mm.android.mobilecommon.entity.ble.BleEletricInfo;
import com.mm.android.mobilecommon.entity.ble.LockBean;
import com.mm.android.mobilecommon.entity.ble.LockUpdateInfo;
import com.mm.android.mobilecommon.entity.device.DHDeviceSort;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.ble.LockRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

@Route(path = "/BleLockModule/provider/BleLockCacheManager")
public class BleLockManager implements LockRepository {
    /** 上下文环境 */
    private Context context;
    /**
     * Holds whatever setScanTimeout last received; getCurrentPageType and getLockCount both return
     * it, and it is 0 until that call.
     */
    private int mode;
    /** 锁数据缓存类 */
    private LockCache lockCache;
    /** 分组数据仓库 */
    private DeviceDataSource sortStore;
    // 未分组设备使用的分组id
    private final long ungroupedGroupId = -3;
    // 记录时间无值时的取值
    private final long noRecordValue = -1;

    public BleLockManager() {}

    /**
     * Nothing is held beyond the process, so there is nothing to free.
     */
    @Override
    public void release() {
    }

    /**
     * lockCache, sortStore and context stay null until this runs, so any earlier call throws
     * NullPointerException.
     */
    @Override
    public void init(Context context) {
        lockCache = LockCache.getInstance();
        sortStore = DeviceRepository.getInstance();
        this.context = context;
    }

    @Override
    public void setScanTimeout(int timeout) {
        this.mode = timeout;
    }

    @Override
    public void setLockOnlineState(String mac, boolean connect) {
        // 为true时记录为无值 否则记录当前时间
        long time = connect ? noRecordValue : System.currentTimeMillis();
        DataStore.getInstance(context).putLong("BluetoothLowBatteryRecord_" + mac, time);
    }

    /**
     * findLockByMac never returns null, so for an unknown id the update goes to a fresh LockBean
     * that is then discarded, and the cache stays unchanged.
     */
    @Override
    public void updateLockInfo(String id, LockUpdateInfo lockUpdateInfo) {
        LockBean lock = findLockByMac(id);
        if (lock != null) lock.setLockUpdateInfo(lockUpdateInfo);
    }

    @Override
    public void setLockMode(String id, int value) {
        LockBean lock = findLockByMac(id);
        if (lock != null) lock.setWorkModel(value);
    }

    @Override
    public void updateBatteryInfo(String id, BleEletricInfo bleEletricInfo) {
        LockBean lock = findLockByMac(id);
        if (lock != null) lock.setEletricInfo(bleEletricInfo);
    }

    /**
     * Stores the value as the cached lock's connect status.
     */
    @Override
    public void setLockBatteryLevel(String id, int value) {
        LockBean lock = findLockByMac(id);
        if (lock != null) lock.setConnectStatus(value);
    }

    /**
     * Compares the two stored times, each defaulting to 0. For example, a disconnect stamp of 5000
     * and a connect stamp of 6000 give true, -1 gives false at once, and if neither key exists the
     * result is 0 > 0, which is false.
     */
    @Override
    public boolean isLockCached(String mac) {
        long offLineTime = DataStore.getInstance(context).getLongWithDefault("BluetoothLowBatteryRecord_" + mac, 0);
        // 记录时间无值 返回false
        if (offLineTime == noRecordValue) {
            return false;
        }
        // 连接记录的时间晚于该记录时间时返回true
        return DataStore.getInstance(context).getLongWithDefault("BluetoothConnectRecord_" + mac, 0) > offLineTime;
    }

    /**
     * Writes the value through setShareToOthers on the cached lock.
     */
    @Override
    public void setLockFirmwareVersion(String id, String value) {
        LockBean lock = findLockByMac(id);
        if (lock != null) lock.setShareToOthers(value);
    }

    /**
     * The token bytes are kept on the bean through setRandom and are not written to DataStore.
     */
    @Override
    public void storeLockToken(String id, byte[] token) {
        LockBean lock = findLockByMac(id);
        if (lock != null) lock.setRandom(token);
    }

    /**
     * Despite removing nothing, this stamps the connect time that isLockCached compares with the
     * stored disconnect time.
     */
    @Override
    public void clearLockCache(String mac) {
        DataStore.getInstance(context).putLong("BluetoothConnectRecord_" + mac, System.currentTimeMillis());
    }

    @Override
    public void bindLockKeys(String macAddress, List<String> keys) {
        LockBean bean = findLockByMac(macAddress);
        // bean cannot be null here, because findLockByMac falls back to a new LockBean, so
        // toString is reached even for an unknown MAC.
        LogUtils.log("updateBleLockKeys", "bleTest 更新临时秘钥  macAddress: " + macAddress + " keys: "
                + (keys != null ? String.valueOf(keys.size()) : "null") + " lockBean: " + bean.toString());
        // Shared locks keep their current keys; only locks that are not shared get the new keys in
        // memory and saved through BleLockDataUtils.
        if (!bean.isShared()) {
            bean.setKeys(keys);
            BleLockDataUtils.saveKeys(macAddress, keys);
        }
    }

    /**
     * Drops the cache entry and resets this user's stored flag and key list, using the same
     * "id$userId" keys that cacheLocks reads.
     */
    @Override
    public void removeLockById(String id) {
        lockCache.remove(id);
        String keyFlag = id + "$" + ProviderRouter.getUserProvider().getUserId() + "flag";
        DataStore.getInstance(context).putBoolean(keyFlag, false);
        String keySKey = id + "$" + ProviderRouter.getUserProvider().getUserId();
        DataStore.getInstance(context).putList(keySKey, new ArrayList<>());
    }

    @Override
    public void setLockAlias(String id, String alias) {
        LockBean lock = findLockByMac(id);
        if (lock != null) lock.setDeviceName(alias);
    }

    /**
     * Matches on device serial number by a linear scan and, unlike findLockByMac, returns null
     * when nothing matches.
     */
    @Override
    public LockBean findLockById(String id) {
        List<LockBean> bleLocks = lockCache.getAllLocks();
        for (LockBean bleLock : bleLocks) {
            if (TextUtils.equals(bleLock.getDeviceSN(), id)) {
                return bleLock;
            }
        }
        return null;
    }

    @Override
    public LockBean findLockByMac(String mac) {
        // The fallback bean is not put into the cache, so changes made to it are lost.
        LockBean bleLock = lockCache.getLockByMac(mac);
        return bleLock == null ? new LockBean() : bleLock;
    }

    @Override
    public List<LockBean> getAllLocks() {
        List<LockBean> bleLocks = lockCache.getAllLocks();
        if (bleLocks != null) {
            // LockCache.getAllLocks returns a new list, so sorting reorders only the copy;
            // LockBean must be Comparable for this call.
            Collections.sort(bleLocks);
            return bleLocks;
        } else return new ArrayList<>();
    }

    @Override
    public List<LockBean> getCachedLocks() {
        List<LockBean> resultLocks = new ArrayList<>();
        List<LockBean> cacheLocks = lockCache.getAllLocks();
        if (cacheLocks == null || cacheLocks.isEmpty()) return resultLocks;

        // 获取未分组的设备id
        List<String> ungroupedDeviceIds = this.getUngroupedDeviceIds();
        // 作为可以去重的数据结构
        LinkedHashMap<String, LockBean> lockResultMap = new LinkedHashMap<>();
        for (LockBean bleLock : cacheLocks) {
            // Keying by MAC removes duplicates: a later lock with the same MAC replaces the
            // earlier one but keeps the earlier one's position.
            lockResultMap.put(bleLock.getDeviceMac(), bleLock);
        }
        // 未分组的锁先去除 随后追加到末尾
        for (String deviceId : ungroupedDeviceIds) {
            if (lockResultMap.containsKey(deviceId)) {
                lockResultMap.remove(deviceId);
            }
        }
        resultLocks.addAll(lockResultMap.values());
        // Each ungrouped id is looked up again through findLockByMac, so an id with no cached lock
        // adds a blank LockBean at the end.
        resultLocks.addAll(this.getUngroupedLocks());
        return resultLocks;
    }

    /**
     * cacheLocks must not be null, because it is iterated both to prune old entries and to restore
     * keys.
     */
    @Override
    public void cacheLocks(List<LockBean> cacheLocks) {
        // 找出已删除掉的锁 并清除缓存
        List<LockBean> oldCacheLocks = lockCache.getAllLocks();
        if (oldCacheLocks != null) {
            for (LockBean bleLock : oldCacheLocks) {
                if (bleLock == null) continue;
                boolean hasEquals = false;
                for (LockBean lock : cacheLocks) {
                    // MACs are compared ignoring case, and an old lock with a null MAC never
                    // matches, so it is always removed.
                    if (bleLock.getDeviceMac() != null && bleLock.getDeviceMac().equalsIgnoreCase(lock.getDeviceMac())) {
                        hasEquals = true;
                        break;
                    }
                }
                // 新列表中不存在的旧缓存锁 移除此缓存
                if (!hasEquals) lockCache.remove(bleLock.getDeviceMac());
            }
        }

        for (LockBean bleLock : cacheLocks) {
            // 读取持久化的key
            String sharedFlag = bleLock.getDeviceMac() + "$" + ProviderRouter.getUserProvider().getUserId() + "flag";
            // Stored keys are applied only when the flag is true; otherwise the bean keeps its own
            // keys, which saveLock may then fill from the old cache entry.
            boolean hasKeys = DataStore.getInstance(context).getBooleanWithDefault(sharedFlag, false);
            String StoreKey = bleLock.getDeviceMac() + "$" + ProviderRouter.getUserProvider().getUserId();
            List<String> keys = (List<String>) DataStore.getInstance(context).getList(StoreKey, new ArrayList<String>());
            if (hasKeys) bleLock.setKeys(keys);
        }
        // Saving after the pruning lets saveLock still see surviving entries, so their keys carry
        // over when the incoming bean has none.
        lockCache.saveLocks(cacheLocks);
    }

    public List<String> getUngroupedDeviceIds() {
        // 取未分组的设备排序信息
        List<DHDeviceSort> ungroupedDevices = sortStore.getDeviceSorts(ungroupedGroupId);
        List<String> deviceIds = new ArrayList<>();
        if (ungroupedDevices != null) {
            for (DHDeviceSort device : ungroupedDevices) {
                if (device != null) deviceIds.add(device.getDeviceId());
            }
        }
        return deviceIds;
    }

    public List<LockBean> getUngroupedLocks() {
        // 获取未分组的设备id
        List<String> ungroupedDeviceIds = this.getUngroupedDeviceIds();
        // 用于存储返回的数据
        List<LockBean> resultLocks = new ArrayList<>();
        if (ungroupedDeviceIds != null) {
            for (String mac : ungroupedDeviceIds) {
                LockBean lock = findLockByMac(mac);
                // findLockByMac never returns null, so every ungrouped id yields one entry.
                if (lock != null) resultLocks.add(lock);
            }
        }
        return resultLocks;
    }

    /**
     * Replaces the contents of sort group -3 with one sort record per given id, which
     * getCachedLocks then places at the end.
     */
    @Override
    public void deleteLocks(List<String> deviceIds) {
        // Returning early on null or empty input leaves the existing group -3 records untouched.
        if (deviceIds == null || deviceIds.isEmpty()) return;

        // 先清除该分组 再保存新的排序信息
        sortStore.clearDevicesOfGroup(ungroupedGroupId);
        List<DHDeviceSort> deviceSorts = new ArrayList<>();
        for (String deviceId : deviceIds) {
            DHDeviceSort deviceSort = new DHDeviceSort();
            deviceSort.setDeviceId(deviceId);
            deviceSort.setGroupId(ungroupedGroupId);
            deviceSorts.add(deviceSort);
        }
        sortStore.saveDeviceSorts(deviceSorts);
    }

    @Override
    public boolean isLockBound(String mac) {
        // Compares the given value with each lock's device serial number, not its MAC.
        if (TextUtils.isEmpty(mac)) return false;
        List<LockBean> locks = this.getAllLocks();
        for (LockBean lock : locks) {
            if (TextUtils.equals(mac, lock.getDeviceSN())) return true;
        }
        return false;
    }

    @Override
    public void clearAllLocks() {
        LogUtils.log("clearKeys - 临时秘钥");
        List<LockBean> bleLocks = lockCache.getAllLocks();
        if (bleLocks == null) return;
        for (LockBean bleLock : bleLocks) {
            // 删除此用户存储的秘钥
            String sharedFlag = bleLock.getDeviceMac() + "$" + ProviderRouter.getUserProvider().getUserId() + "flag";
            DataStore.getInstance(context).putBoolean(sharedFlag, false);
            String storeKey = bleLock.getDeviceMac() + "$" + ProviderRouter.getUserProvider().getUserId();
            DataStore.getInstance(context).putList(storeKey, new ArrayList<>());
        }
    }

    /**
     * Marks the secret key of the lock as fetched and stored: records the connect time that
     * isLockCached compares with the last disconnect time.
     */
    @Override
    public void onSecretKeySaved(String lockId) {
        clearLockCache(lockId);
    }

    /**
     * The page type in front, as stored by setScanTimeout.
     */
    @Override
    public int getCurrentPageType() {
        return mode;
    }

    @Override
    public int getLockCount() {
        return mode;
    }
}
