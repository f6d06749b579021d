/*
 * Singleton that fetches a device by id through the DeviceManagerApi taken from ProviderRouter and
 * converts it into a local Device with DeviceConverter. Because the constructor is public, callers
 * can also build separate managers. clearInstance drops only the shared one, so the next
 * getInstance call creates it anew.
 */
package com.mm.android.olddevicemodule.db;

import com.mm.android.olddevicemodule.share.utils.DeviceConverter;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.device.DeviceManagerApi;

public class DeviceManager {
    private DeviceManagerApi channelApi;
    private static volatile DeviceManager instance;
    
    public DeviceManager() {
        super();
        channelApi = ProviderRouter.getDeviceManagerApi();
    }
    
    public static DeviceManager getInstance() {
        if (instance == null) {
            synchronized (DeviceManager.class) {
                if (instance == null) {
                    instance = new DeviceManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取设备
     */
    public Device getDevice(String deviceId) {
        // Returns the converter's result directly, with no null check here.
        return DeviceConverter.toDevice(channelApi.getDevice(deviceId));
    }

    public void clearInstance() {
        instance = null;
    }
}
