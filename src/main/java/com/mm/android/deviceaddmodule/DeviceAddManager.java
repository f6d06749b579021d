package com.mm.android.deviceaddmodule;

import com.company.NetSDK.DEVICE_NET_INFO_EX;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide state of the device-adding flow: whether one is running, and stopping it (as
 * logging out does).
 */
public class DeviceAddManager {
    private static final DeviceAddManager INSTANCE = new DeviceAddManager();

    private volatile boolean adding;
    /** Devices the network search found, by serial number. */
    private final Map<String, DEVICE_NET_INFO_EX> foundDevices = new ConcurrentHashMap<>();

    public static DeviceAddManager getInstance() {
        return INSTANCE;
    }

    public boolean isAdding() {
        return adding;
    }

    public void stopAdding() {
        adding = false;
    }

    /** What a search of the phone's network found for this serial number (null: not found). */
    public DEVICE_NET_INFO_EX getDeviceNetInfo(String sn) {
        return sn == null ? null : foundDevices.get(sn);
    }
}
