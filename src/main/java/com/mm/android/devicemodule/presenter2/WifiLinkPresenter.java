/*
 * Asks a device to join another Wi-Fi network named in the view and later tells the view to show
 * its status. onNewIntent stores the device id. startPlayback reads the entered name and Wi-Fi
 * name from the view, sends a connect request through the model and shows a connecting tip; three
 * seconds later it calls showWifiStatus(null). isPlaying reports whether the cached device's Wi-Fi
 * transfer mode mentions 5GHZ, ignoring case.
 */
package com.mm.android.devicemodule.presenter2;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.PlaybackView;
import com.mm.android.devicemodule.devicemanager.constract.WifiStatusView;
import com.mm.android.inteligentscene.constant2.InterfaceConstant$DeviceWifiLink;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.unifiedapimodule.ProviderRouter;

/**
 * 连接好用的wifi（连接另外一个路由器）
 */
public class WifiLinkPresenter<T extends WifiStatusView, F extends DeviceManagerModel2> extends BasePresenter2<T>
        implements PlaybackView {
    protected F model;
    protected String deviceId;
    private BaseViewHandler wifiHandler;

    public WifiLinkPresenter(T view) {
        super(view);
        initModel();
    }

    protected void initModel() {
        this.model = (F) new DeviceManagerModel();
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (intent != null && null != intent.getExtras()) {
            this.deviceId = intent.getStringExtra("device_id");
        }
    }

    @Override
    public void onDestroy() {
        if (this.model != null) {
            this.model.release();
            this.model = null;
        }
    }

    @Override
    public void startPlayback() {
        // An empty name stops here before any request is sent; equalsIgnoreCase against an empty
        // string matches only an empty name.
        if (viewRef.get().getName().equalsIgnoreCase("")) {
            return;
        }
        // Sends the connect action for deviceId with the view's name and Wi-Fi name.
        this.model.saveWifiConfig(this.deviceId,
                viewRef.get().getName(),
                "",
                InterfaceConstant$DeviceWifiLink.connect.name(),
                viewRef.get().getWifiName(),
                wifiHandler);
        viewRef.get().showMessage(R.string.device_manager_wifi_connetting_tip);
        // The Handler is bound to the calling thread's looper, and the status call runs 3000 ms
        // later whether or not the request has finished.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                viewRef.get().showWifiStatus(null);
            }
        }, 3000);
    }

    @Override
    public boolean isPlaying() {
        DHDevice dhDevice = ProviderRouter.getDeviceManagerApi().getDevice(this.deviceId);
        // A missing device or empty mode gives false; for example, a mode of 2.4GHz/5GHz
        // upper-cases to contain 5GHZ and returns true.
        if (dhDevice != null && !TextUtils.isEmpty(dhDevice.getWifiTransferMode())) {
           return  dhDevice.getWifiTransferMode().toUpperCase().contains("5GHZ");
        }
        return false;
    }
}
