/*
 * Polls the network info of the device being added and reports one outcome to the view. clearName
 * starts polling when Wi-Fi is connected and the device is not in Wi-Fi offline mode. Each run of
 * pollTask fetches the info; a hit sends 3 (valid SoftAP info, non-Wi-Fi-mode device) or 1, and a
 * miss retries after pollIntervalMs until the limit, then sends 2. The handler hides the loading
 * and stops polling on any message.
 */
package com.mm.android.deviceaddmodule.presenter;

import android.os.Handler;
import android.os.Message;

import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.mm.android.deviceaddmodule.DeviceAddManager;
import com.mm.android.deviceaddmodule.contract.IdentifierPresenter;
import com.mm.android.deviceaddmodule.contract.NetInfoView;
import com.mm.android.deviceaddmodule.helper.DeviceAddHelper;
import com.mm.android.mobilecommon.utils.NetworkUtils;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;

import java.lang.ref.WeakReference;

public class NetInfoPoller implements IdentifierPresenter {
    WeakReference<NetInfoView> viewRef;
    private int retryCount = 0;
    private long pollIntervalMs = 500;
    DEVICE_NET_INFO_EX netInfo;
    String deviceSn;
    /**
     * Created without a looper argument, so it uses the looper of the constructing thread;
     * pollTask also runs on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            viewRef.get().postHideLoadingEvent();
            stopPolling();
            switch (msg.what) {
                case 1:
                    viewRef.get().showNetInfoEmpty();
                    break;
                case 2:
                    viewRef.get().refreshNetInfo();
                    break;
                case 3:
                    viewRef.get().showNetInfo(netInfo);
                    break;
            }
        }
    };
    /**
     * The counter is incremented before the check, so with 500 ms there are six fetches: runs 1 to
     * 5 (3000 / 500 = 6) retry, and run 6 sends 2 about 2.5 s after the first.
     */
    private Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            retryCount++;
            netInfo = DeviceAddManager.getInstance().getDeviceNetInfo(deviceSn);
            if (netInfo != null) {
                if (DeviceAddHelper.isSoftApInfoValid(netInfo) && !DeviceAddHelper.isWifiModeDevice(DeviceAddModel.getInstance().getDeviceAddInfo())) {
                    handler.obtainMessage(3).sendToTarget();
                } else {
                    handler.obtainMessage(1).sendToTarget();
                }
            } else if (retryCount < 3000L / pollIntervalMs) {
                handler.postDelayed(pollTask, pollIntervalMs);
            } else {
                handler.obtainMessage(2).sendToTarget();
            }
        }
    };

    public NetInfoPoller(NetInfoView view) {
        viewRef = new WeakReference<>(view);
        deviceSn = DeviceAddModel.getInstance().getDeviceAddInfo().getDeviceSn();
    }

    /**
     * Stopping first clears any pending run and resets the counter, so a restart gets the full set
     * of attempts.
     */
    private void startPolling() {
        stopPolling();
        handler.post(pollTask);
    }

    @Override
    public String getDeviceName() {
        return DeviceAddModel.getInstance().getDeviceAddInfo().getConfigMode();
    }

    @Override
    public void clearName() {
        if (NetworkUtils.isWifiConnected(viewRef.get().getHostContext())) {
            DeviceAddInfo deviceAddInfo = DeviceAddModel.getInstance().getDeviceAddInfo();
            if (deviceAddInfo.isWifiOfflineMode()) {
                viewRef.get().refreshNetInfo();
                return;
            }
            viewRef.get().showLoading4();
            startPolling();
        }
    }

    public void stopPolling() {
        // Removes pending runs and resets the counter; the handler calls this on every result so
        // no run outlives it.
        handler.removeCallbacks(pollTask);
        retryCount = 0;
    }
}
