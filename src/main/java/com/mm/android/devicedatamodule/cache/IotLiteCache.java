/*
 * Keeps lists of DHIotLite entries per iotId key in one lazily created instance. Entries match on
 * product id and device id together, without regard to case. addIotLite creates a key's list on
 * first use and puts each new entry first.
 */
package com.mm.android.devicedatamodule.cache;

import com.mm.android.mobilecommon.cache.MapCache;
import com.mm.android.mobilecommon.entity.device.DHIotLite;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IotLiteCache extends MapCache<Long, List<DHIotLite>> {
    private static volatile IotLiteCache instance = null;

    private IotLiteCache() {
    }

    public static IotLiteCache getInstance() {
        if (instance == null) {
            synchronized (IotLiteCache.class) {
                if (instance == null) {
                    instance = new IotLiteCache();
                }
            }
        }

        return instance;
    }

    public void removeIotLites(List<Long> iotIds) {
        if (iotIds == null) {
            return;
        }

        // Removes whole lists by key; a null element in iotIds throws on unboxing.
        for (long iotId : iotIds) {
            remove(iotId);
        }
    }

    /**
     * Drops only the first entry matching both ids; a null product or device id matches nothing.
     */
    public void removeIotLite(long iotId, String productId, String deviceId) {
        List<DHIotLite> iots = getIotLiteList(iotId);
        if (iots == null) {
            return;
        }

        DHIotLite found = null;
        for (DHIotLite iot : iots) {
            if (iot == null) {
                continue;
            }
            if (deviceId != null && productId != null && deviceId.equalsIgnoreCase(iot.getDeviceId())
                    && productId.equalsIgnoreCase(iot.getProductId())) {
                found = iot;
                break;
            }
        }

        if (found != null) {
            iots.remove(found);
        }
    }

    public void removeIotLiteFromAll(String productId, String deviceId) {
        Set<Map.Entry<Long, List<DHIotLite>>> allEntryList = map.entrySet();
        if (allEntryList == null) {
            return;
        }

        // removeIotLite changes the lists, not the map, so this loop over the entry set is not
        // disturbed. Emptied lists remain under their keys.
        for (Map.Entry<Long, List<DHIotLite>> entry : allEntryList) {
            if (entry == null) {
                continue;
            }
            removeIotLite(entry.getKey(), productId, deviceId);
        }
    }

    public DHIotLite findIotLite(long iotId, String productId, String deviceId) {
        List<DHIotLite> iots = getIotLiteList(iotId);
        if (iots == null) {
            return null;
        }

        for (DHIotLite iot : iots) {
            if (iot == null) {
                continue;
            }
            // Unlike removeIotLite, this null-checks the entry's ids rather than the arguments.
            // Null arguments still match nothing, because equalsIgnoreCase(null) is false.
            if (iot.getDeviceId() != null && iot.getProductId() != null
                    && iot.getDeviceId().equalsIgnoreCase(deviceId) && iot.getProductId().equalsIgnoreCase(productId)) {
                return iot;
            }
        }

        return null;
    }

    public List<DHIotLite> getIotLiteList(long iotId) {
        List<DHIotLite> iots = map.get(iotId);
        return iots;
    }

    public void addIotLite(long iotId, DHIotLite iot) {
        List<DHIotLite> iots = getIotLiteList(iotId);
        if (iots == null) {
            iots = new ArrayList<DHIotLite>();
            put(iotId, iots);
        }

        iots.add(0, iot);
    }
}
