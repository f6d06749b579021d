/*
 * Holds DHIot objects in one shared map keyed by product id and device id joined with
 * joinWithDollar, so getIot finds what putIot stored only for the same pair. putIot skips null
 * values, and putIots walks a copy of the given list.
 */
package com.mm.android.devicedatamodule.cache;

import com.mm.android.devicedatamodule.helper.DeviceDataModuleHelper;
import com.mm.android.mobilecommon.cache.MapCache;
import com.mm.android.mobilecommon.entity.device.DHIot;

import java.util.ArrayList;
import java.util.List;

public class IotCache extends MapCache<String, DHIot> {
    private static volatile IotCache instance = null;

    private IotCache() {
    }

    public static IotCache getInstance() {
        if (instance == null) {
            synchronized (IotCache.class) {
                if (instance == null) {
                    instance = new IotCache();
                }
            }
        }

        return instance;
    }

    public DHIot getIot(String productId, String deviceId) {
        String key = DeviceDataModuleHelper.joinWithDollar(productId, deviceId);
        return map.get(key);
    }

    public void putIot(DHIot value) {
        if (value != null) {
            // Same key derivation as getIot; changing one without the other would make lookups
            // miss.
            String key = DeviceDataModuleHelper.joinWithDollar(value.getProductId(), value.getDeviceId());
            put(key, value);
        }
    }

    public void putIots(List<DHIot> iots) {
        List<DHIot> entries = new ArrayList<DHIot>();
        entries.addAll(iots);
        for (DHIot iot : entries) {
            this.putIot(iot);
        }
    }
}
