/*
 * Keeps DHDevice objects in memory keyed by device id, in one lazily created instance guarded by
 * double-checked locking. Writes go through putDeviceMerged: a device replaces the cached one.
 * When a real group id is given, its channel and ap lists are also merged with those of the
 * replaced device. putDevice passes INVALID_ID and so always replaces without merging.
 */
package com.mm.android.devicedatamodule.cache;

import com.mm.android.devicedatamodule.helper.DeviceDataModuleHelper;
import com.mm.android.mobilecommon.cache.MapCache;
import com.mm.android.mobilecommon.entity.device.DHAp;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.utils.LogUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class DeviceCache extends MapCache<String, DHDevice> {
    private static volatile DeviceCache instance = null;
    private AtomicBoolean initialized = new AtomicBoolean(false);

    private DeviceCache() {
    }

    public static DeviceCache getInstance() {
        if (instance == null) {
            synchronized (DeviceCache.class) {
                if (instance == null) {
                    instance = new DeviceCache();
                }
            }
        }

        return instance;
    }

    /**
     * Merges by ap id in a LinkedHashMap: old aps go in first, new aps overwrite matching ids, and
     * the result is written back into the new device's own list. Example: old [A, B] and new [B',
     * C] give [A, B', C]. Null entries are dropped. Locks on the old device.
     */
    private void mergeAps(DHDevice oldDevice, DHDevice newDevice) {
        synchronized (oldDevice) {
            List<DHAp> oldAps = oldDevice.getAps();
            List<DHAp> newAps = newDevice.getAps();
            LinkedHashMap<String, DHAp> baseApMap = new LinkedHashMap<>();
            for (DHAp baseAp : oldAps) {
                if (baseAp != null) {
                    baseApMap.put(baseAp.getApId(), baseAp);
                }
            }

            for (DHAp baseAp : newAps) {
                if (baseAp != null) {
                    baseApMap.put(baseAp.getApId(), baseAp);
                }
            }

            newAps.clear();
            newAps.addAll(baseApMap.values());
        }
    }


    /**
     * Same merge as mergeAps, keyed by channel id. The merged list lands in the new device, which
     * is already the cached entry when this runs.
     */
    private void mergeChannels(DHDevice oldDevice, DHDevice newDevice) {
        synchronized (oldDevice) {
            List<DHChannel> oldChannels = oldDevice.getChannels();
            List<DHChannel> newChannels = newDevice.getChannels();
            LinkedHashMap<String, DHChannel> baseChannelMap = new LinkedHashMap<>();
            for (DHChannel baseChannel : oldChannels) {
                if (baseChannel != null) {
                    baseChannelMap.put(baseChannel.getChannelId(), baseChannel);
                }
            }

            for (DHChannel baseChannel : newChannels) {
                if (baseChannel != null) {
                    baseChannelMap.put(baseChannel.getChannelId(), baseChannel);
                }
            }

            newChannels.clear();
            newChannels.addAll(baseChannelMap.values());
        }
    }

    public DHDevice getDeviceById(String deviceId) {
        LogUtils.debug("DevicesMemoryCache", "getDeviceById........." + deviceId);
        return map.get(deviceId);
    }

    public boolean isInitialized() {
        return this.initialized.get();
    }


    public void putDeviceMerged(long groupId, DHDevice device) {
        LogUtils.debug("DevicesMemoryCache", "put........." + (device == null ? "" : device.getDeviceId()));
        if (device == null) {
            return;
        }

        // Looked up before put, because put replaces the entry and the old device is still needed
        // for the merge.
        DHDevice oldDevice = getDeviceById(device.getDeviceId());
        if (oldDevice == null) {
            this.put(device.getDeviceId(), device);
        } else {
            this.put(device.getDeviceId(), device);
            // Keep channels and aps of the cached device that the new one lacks
            if (groupId != DeviceDataModuleHelper.INVALID_ID) {
                mergeChannels(oldDevice, device);
                mergeAps(oldDevice, device);
             }
        }
    }

    /**
     * Iterates over a copy of the given list. A null list throws from addAll, and null elements
     * are ignored by putDeviceMerged.
     */
    public void putDevices(long groupId, List<DHDevice> devices) {
        List<DHDevice> entries = new ArrayList<DHDevice>();
        entries.addAll(devices);
        for (DHDevice device : entries) {
            this.putDeviceMerged(groupId, device);
        }
    }

    public void putDevice(DHDevice device) {
        putDeviceMerged(DeviceDataModuleHelper.INVALID_ID, device);
    }
}
