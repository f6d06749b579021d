package com.mm.android.deviceaddmodule;

import com.company.NetSDK.CB_fSearchDevicesCBEx;
import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.company.NetSDK.DEVICE_NET_INFO_EX2;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_IN_STARTSERACH_DEVICE;
import com.company.NetSDK.NET_OUT_STARTSERACH_DEVICE;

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

    /** A new flow starts: what earlier searches found is forgotten. */
    public void clearFoundDevices() {
        foundDevices.clear();
    }

    /** The running search of the phone's network (0: none). */
    private long searchHandle;

    /**
     * What a search of the phone's network found for this serial number (null: not found yet; a
     * new search is started then, whose answers the next call sees).
     */
    public DEVICE_NET_INFO_EX getDeviceNetInfo(String sn) {
        if (sn == null) {
            return null;
        }
        if (!foundDevices.containsKey(sn)) {
            searchDevices();
        }
        return foundDevices.get(sn);
    }

    /** Searches the phone's network (multicast): each device that answers is kept by its serial number. */
    private synchronized void searchDevices() {
        if (searchHandle != 0) {
            INetSDK.StopSearchDevices(searchHandle);
        }
        NET_IN_STARTSERACH_DEVICE in = new NET_IN_STARTSERACH_DEVICE();
        in.cbSearchDevices = new CB_fSearchDevicesCBEx() {
            @Override
            public void invoke(long handle, DEVICE_NET_INFO_EX2 found) {
                DEVICE_NET_INFO_EX info = found == null ? null : found.stuDevInfo;
                if (info == null || info.iIPVersion != 4) {
                    return;
                }
                String sn = new String(info.szSerialNo).trim();
                if (!sn.isEmpty()) {
                    foundDevices.put(sn, info);
                }
            }
        };
        searchHandle = INetSDK.StartSearchDevicesEx(in, new NET_OUT_STARTSERACH_DEVICE());
    }
}
