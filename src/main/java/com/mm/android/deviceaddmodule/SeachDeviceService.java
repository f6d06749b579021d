/*
 * Runs local-network device discovery for the device-add flow as a bound service. Two searches run
 * side by side. searchRunnable restarts a broadcast search on the Handler every 3 seconds, and a
 * worker loop probes the current Wi-Fi gateway by IP every 2 seconds. Both deliver results to
 * searchCallback, which passes IPv4 hits to the registered listeners. Clients use LocalBinder to
 * register listeners and to start or stop searching. A connectivity receiver restarts searching
 * whenever the network changes.
 */
package com.mm.android.deviceaddmodule;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.company.NetSDK.CB_fSearchDevicesCB;
import com.company.NetSDK.DEVICE_IP_SEARCH_INFO;
import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.company.NetSDK.INetSDK;
import com.mm.android.deviceaddmodule.helper.DeviceAddHelper;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.devicelogmodule.helper.DeviceLogHelper;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import app.base.ThreadUtils;
import com.mm.android.mobilecommon.utils.WifiUtil;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.concurrent.CopyOnWriteArrayList;

public class SeachDeviceService extends Service {
    /**
     * Created in onCreate and nulled in onDestroy. Copy-on-write lets the callback iterate while
     * binder calls add or remove listeners, with no locking.
     */
    private CopyOnWriteArrayList<DeviceAddManager.SearchListener> listeners;
    private BroadcastReceiver connectivityReceiver;
    private WifiUtil wifiUtil;
    /**
     * Handle of the current broadcast search. 0 means none is held or StartSearchDevices failed.
     */
    private long searchHandle;
    /**
     * volatile because the gateway worker thread reads and clears it while startSearch and
     * stopSearch also write it.
     */
    private volatile boolean searching;

    private void addListener(DeviceAddManager.SearchListener listener) {
        if (listeners != null) {
            // Duplicates are ignored, so a listener registered twice still gets each device once.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }


    private void removeListener(DeviceAddManager.SearchListener listener) {
        if (listeners != null) {
            if (listeners.contains(listener)) {
                listeners.remove(listener);
            }
        }
    }

    private CB_fSearchDevicesCB searchCallback = new CB_fSearchDevicesCB(){

        @Override
        public void invoke(DEVICE_NET_INFO_EX stuDevInfo) {
            if (stuDevInfo == null) {
                return;
            }

            String sn = new String(stuDevInfo.szSerialNo).trim();
            CopyOnWriteArrayList<DeviceAddManager.SearchListener> currentListeners = listeners;
            // Only IPv4 results are forwarded. Reading the field into a local keeps the loop
            // working if onDestroy nulls it meanwhile.
            if (stuDevInfo.iIPVersion == 4 && currentListeners != null) {
                for (int i = 0; i < currentListeners.size(); i++) {
                    DeviceAddInfo deviceAddInfo = DeviceAddModel.getInstance().getDeviceAddInfo();
                    // When the serial matches the current add target case-insensitively, its
                    // log-collection support is set from the no-login function mask. This runs
                    // once per listener and gives the same result each time.
                    if (!TextUtils.isEmpty(sn) && sn.equalsIgnoreCase(deviceAddInfo.getDeviceSn())) {
                        deviceAddInfo.setSupportCollectDeviceLog(!DeviceLogHelper.isThirdBitUnset(stuDevInfo.
                                dwUnLoginFuncMask));
                    }
                    DeviceAddManager.SearchListener listener = currentListeners.get(i);
                    if (listener != null) {
                        listener.onDeviceFound(sn, stuDevInfo);
                    }
                }
            }
        }
    };

    private void startSearch() {
        // Removing before posting keeps a single searchRunnable queued. Repeated calls restart the
        // broadcast cycle at once instead of stacking extra 3-second chains.
        handler.removeCallbacks(searchRunnable);
        handler.post(searchRunnable);
        // A new gateway loop starts only when none is marked running.
        if (!searching) {
            startGatewaySearch();
        }
    }

    // Polls the current gateway address every 2 seconds and searches it directly.
    private void startGatewaySearch() {
        searching = true;
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                // The loop ends when the manager is disabled, stopSearch clears searching, or
                // sleep is interrupted. It then clears searching so a later startSearch can launch
                // a new loop.
                while (DeviceAddManager.getInstance().enabled && searching) {
                    String gatewayIp = wifiUtil.getGatewayIp();
                    if (!TextUtils.isEmpty(gatewayIp)) {
                        DeviceAddManager.getInstance().refresh();
                        DEVICE_IP_SEARCH_INFO deviceIPSearchInfo = new DEVICE_IP_SEARCH_INFO();
                        deviceIPSearchInfo.nIpNum = 1;
                        byte[] ipBytes = gatewayIp.getBytes();
                        System.arraycopy(ipBytes,0,deviceIPSearchInfo.szIP[0],0,ipBytes.length);
                        // Results arrive through the same searchCallback as the broadcast search.
                        boolean result = INetSDK.SearchDevicesByIPs(deviceIPSearchInfo, searchCallback, 5000);
                        LogUtils.debug("29217", "run(SeachDeviceService.java:83)------->>gatewayIp="+gatewayIp+"      result="+result+"    error="+INetSDK.GetLastError());
                    }
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }
                }
                searching = false;
            }
        });
    }

    private void stopSearch() {
        handler.removeCallbacks(searchRunnable);
        // The handle is reset to 0 after use so it is not passed on again.
        if (searchHandle != 0) {
            ProviderRouter.getSnapshotApi().requestSnapshot(searchHandle, null);
            searchHandle = 0;
        }
        searching = false;
    }

    /**
     * Built without a Looper argument, so it uses the Looper of the thread constructing the
     * service; searchRunnable runs there.
     */
    Handler handler = new Handler();

    // Restarts the broadcast search every 3 seconds.
    Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            // When disabled, the runnable returns without rescheduling, so the cycle stops until
            // startSearch posts it again.
            if (!DeviceAddManager.getInstance().enabled) {
                return;
            }
            DeviceAddManager.getInstance().refresh();
            // The previous handle is handed to removeSnapshot with the current request ID before a
            // new search replaces it.
            if (searchHandle != 0) {
                handler.removeCallbacks(searchRunnable);
                if (searchHandle != 0) {
                    DeviceAddInfo deviceAddInfo = DeviceAddModel.getInstance().getDeviceAddInfo();
                    ProviderRouter.getSnapshotApi().removeSnapshot(searchHandle, deviceAddInfo.getRequestId());
                }
            }
            searchHandle = INetSDK.StartSearchDevices(searchCallback);

            handler.removeCallbacks(searchRunnable);
            // Rescheduling happens even when starting failed, so a failed start is reported below
            // and retried 3 seconds later.
            handler.postDelayed(searchRunnable, 3000);

            if (searchHandle == 0) {
                DeviceAddInfo info = DeviceAddModel.getInstance().getDeviceAddInfo();
                DeviceAddHelper.reportNetSdkResult(false, "StartSearchDevices", info.getRequestId());
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        wifiUtil = new WifiUtil(this);
        listeners = new CopyOnWriteArrayList<DeviceAddManager.SearchListener>();

        IntentFilter connectivityIntentFilter = new IntentFilter();
        connectivityIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        connectivityReceiver = new ConnectivityReceiver();
        registerReceiver(connectivityReceiver, connectivityIntentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(connectivityReceiver);
        stopSearch();
        if (listeners != null) {
            listeners.clear();
        }
        // Once nulled, addListener and removeListener do nothing and the callback forwards
        // nothing.
        listeners = null;
    }

    private class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                DeviceAddManager.getInstance().onNetworkChanged();
                // Each change restarts the broadcast cycle and starts a gateway loop if none runs,
                // so the new gateway gets probed.
                startSearch();
            }
        }
    }

    /**
     * Returned from onBind. Each method delegates to the service's private counterpart.
     */
    public class LocalBinder extends Binder {
        public void addListener(DeviceAddManager.SearchListener listener) {
            SeachDeviceService.this.addListener(listener);
        }

        public void removeListener(DeviceAddManager.SearchListener listener) {
            SeachDeviceService.this.removeListener(listener);
        }

        public void startSearch() {
            SeachDeviceService.this.startSearch();
        }

        public void stopSearch() {
            SeachDeviceService.this.stopSearch();
        }
    }
}
