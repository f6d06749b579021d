package com.mm.android.devicelogmodule.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Network;

import com.mm.android.devicelogmodule.contract.CredentialView;
import com.mm.android.devicelogmodule.helper.DeviceLogHelper;
import com.mm.android.devicelogmodule.manager.DeviceLogModel;
import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.utils.WifiConnector;

import java.lang.ref.WeakReference;

/**
 * Joins the phone to the device hotspot ("DAP-" + device ID, the label's SC code as its password).
 * Once the phone is on that hotspot the page goes on (onConfirm, once); when joining fails the page
 * shows the hotspot name and password for joining by hand (saveCredentials).
 */
public class SoftApConnectPresenter implements MvpPresenter {
    private final WeakReference<CredentialView> view;
    private boolean confirmed;

    private final WifiConnector.ConnectListener connectListener = new WifiConnector.ConnectListener() {
        @Override
        public void onSuccess(Network network) {
            refreshConnectState();
        }

        @Override
        public void onFailed(int errorCode) {
            handleConnectFailed();
        }
    };

    public SoftApConnectPresenter(CredentialView view) {
        this.view = new WeakReference<>(view);
    }

    private Context context() {
        CredentialView v = view.get();
        return v == null ? null : v.getHostContext();
    }

    private String hotspotPassword() {
        return DeviceLogModel.getInstance().getDeviceLogParams().getScCode();
    }

    /** Asks the system to join the device hotspot; the result comes to connectListener. */
    private void connectHotspot() {
        Context context = context();
        if (context == null) {
            return;
        }
        String ssid = DeviceLogHelper.getApSsid();
        // kept so DeviceLogHelper.removeSavedWifi can drop the hotspot from the saved networks later
        DeviceLogModel.getInstance().logFilePath = ssid;
        WifiConnector connector = WifiConnector.getInstance(context);
        connector.removeCallback(connectListener);
        connector.addCallback(connectListener);
        connector.connectWifi(ssid, hotspotPassword());
    }

    public void handleConnectFailed() {
        CredentialView v = view.get();
        if (v != null && v.isViewActive()) {
            v.saveCredentials(DeviceLogHelper.getApSsid(), hotspotPassword());
        }
    }

    public void handleWifiConnected() {
        Context context = context();
        if (context != null && DeviceLogHelper.isConnectedToApWifi(context)) {
            refreshConnectState();
        } else {
            connectHotspot();
        }
    }

    public void handleWifiNotConnected(boolean autoConnect) {
        if (autoConnect) {
            connectHotspot();
        } else {
            handleConnectFailed();
        }
    }

    /** Goes on once the phone is on the device hotspot. */
    public void refreshConnectState() {
        Context context = context();
        CredentialView v = view.get();
        if (!confirmed && context != null && v != null && v.isViewActive() && DeviceLogHelper.isConnectedToApWifi(context)) {
            confirmed = true;
            v.onConfirm();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onDestroy() {
        Context context = context();
        if (context != null) {
            WifiConnector.getInstance(context).removeCallback(connectListener);
        }
    }
}
