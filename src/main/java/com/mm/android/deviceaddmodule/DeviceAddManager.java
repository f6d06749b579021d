package com.mm.android.deviceaddmodule;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.company.NetSDK.CB_fSearchDevicesCBEx;
import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.company.NetSDK.DEVICE_NET_INFO_EX2;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_IN_STARTSERACH_DEVICE;
import com.company.NetSDK.NET_OUT_STARTSERACH_DEVICE;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide state of the device-adding flow: whether one is running, stopping it (as logging
 * out does), and what the flow's search of the phone's network (SeachDeviceService, bound while the
 * flow runs) has found.
 */
public class DeviceAddManager {
    private static final DeviceAddManager INSTANCE = new DeviceAddManager();
    /** A device that answered no search round for this long is taken to be gone. */
    private static final long FOUND_TTL = 10 * 1000;

    /** A device that answered a search of the phone's network. */
    public interface SearchListener {
        void onDeviceFound(String sn, DEVICE_NET_INFO_EX info);
    }

    /** A flow is adding a device: its searches run while this is on. */
    public volatile boolean enabled;
    /** Devices the network search found, by serial number, and when each last answered. */
    private final Map<String, DEVICE_NET_INFO_EX> foundDevices = new ConcurrentHashMap<>();
    private final Map<String, Long> foundTimes = new ConcurrentHashMap<>();
    private final SearchListener keeper = new SearchListener() {
        @Override
        public void onDeviceFound(String sn, DEVICE_NET_INFO_EX info) {
            if (!sn.isEmpty()) {
                foundDevices.put(sn, info);
                foundTimes.put(sn, System.currentTimeMillis());
            }
        }
    };
    private Context boundContext;
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // A host without a service runtime connects no binder; the searches on a miss still run.
            if (service instanceof SeachDeviceService.LocalBinder) {
                ((SeachDeviceService.LocalBinder) service).addListener(keeper);
                ((SeachDeviceService.LocalBinder) service).startSearch();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    public static DeviceAddManager getInstance() {
        return INSTANCE;
    }

    public boolean isAdding() {
        return enabled;
    }

    /** The flow starts: the search service is bound and searches the phone's network until stopAdding. */
    public synchronized void startAdding(Context context) {
        enabled = true;
        if (boundContext == null) {
            boundContext = context.getApplicationContext();
            boundContext.bindService(new Intent(boundContext, SeachDeviceService.class), connection,
                    Context.BIND_AUTO_CREATE);
        }
    }

    public synchronized void stopAdding() {
        enabled = false;
        if (searchHandle != 0) {
            INetSDK.StopSearchDevices(searchHandle);
            searchHandle = 0;
        }
        if (boundContext != null) {
            boundContext.unbindService(connection);
            boundContext = null;
        }
    }

    /** A new flow starts: what earlier searches found is forgotten. */
    public void clearFoundDevices() {
        foundDevices.clear();
        foundTimes.clear();
    }

    /** A search round starts: devices that answered none of the last rounds are forgotten. */
    public void refresh() {
        long now = System.currentTimeMillis();
        for (Map.Entry<String, Long> found : foundTimes.entrySet()) {
            if (now - found.getValue() > FOUND_TTL) {
                foundTimes.remove(found.getKey());
                foundDevices.remove(found.getKey());
            }
        }
    }

    /** The phone joined another network: the devices of the old one are out of reach. */
    public void onNetworkChanged() {
        clearFoundDevices();
    }

    /**
     * What the searches of the phone's network found for this serial number (null: not found yet;
     * a multicast search is started then, whose answers the next call sees).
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

    /** The running search of getDeviceNetInfo (0: none). */
    private long searchHandle;

    private synchronized void searchDevices() {
        if (searchHandle != 0) {
            INetSDK.StopSearchDevices(searchHandle);
        }
        NET_IN_STARTSERACH_DEVICE in = new NET_IN_STARTSERACH_DEVICE();
        in.cbSearchDevices = new CB_fSearchDevicesCBEx() {
            @Override
            public void invoke(long handle, DEVICE_NET_INFO_EX2 found) {
                DEVICE_NET_INFO_EX info = found == null ? null : found.stuDevInfo;
                if (info != null && info.iIPVersion == 4) {
                    keeper.onDeviceFound(new String(info.szSerialNo).trim(), info);
                }
            }
        };
        searchHandle = INetSDK.StartSearchDevicesEx(in, new NET_OUT_STARTSERACH_DEVICE());
    }
}
