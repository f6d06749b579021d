package com.mm.android.devicemodule.mvp.presenter;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.mm.android.devicemodule.devicemanager.constract.DeviceNameEditView;
import com.mm.android.devicemodule.devicemanager.constract.WifiDetailView;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.inteligentscene.constant2.InterfaceConstant$DeviceWifiLink;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo;
import com.mm.android.mobilecommon.entity.wifi.WifiInfo;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.utils.DataStore;

import app.base.common.context.AppContextHolder;

/**
 * Joins a device to one Wi-Fi network of its scan list with the password the user types. The
 * password can be remembered per network (the screen's check box) and is then filled in next time.
 */
public class DeviceWifiPasswordPresenter<T extends WifiDetailView> extends BasePresenter2<T> implements DeviceNameEditView {
    private static final String SAVED_PASSWORD_KEY = "DEVICE_WIFI_PASSWORD_";

    private final DeviceManagerModel2 model = new DeviceManagerModel();
    private String deviceId;
    private WifiInfo wifiInfo;
    private boolean support5G;

    public DeviceWifiPasswordPresenter(T view) {
        super(view);
    }

    /** Reads the device, the chosen network and whether the device can use 5 GHz networks. */
    @Override
    public void onNewIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        deviceId = intent.getStringExtra("device_id");
        wifiInfo = (WifiInfo) intent.getSerializableExtra("DEVICE_WIFI_CONFIG_INFO");
        support5G = intent.getBooleanExtra("SUPPORT_5G", false);
    }

    private String passwordKey() {
        return SAVED_PASSWORD_KEY + deviceId + "_" + getName();
    }

    private DataStore store() {
        return DataStore.getInstance(AppContextHolder.getContext());
    }

    /** The network's name. */
    @Override
    public String getName() {
        return wifiInfo == null ? "" : wifiInfo.getSSID();
    }

    /** The remembered password of this network for this device, or "". */
    @Override
    public String getPassword() {
        return store().getStringWithDefault(passwordKey(), "");
    }

    /** Whether a password of this network is remembered. */
    @Override
    public boolean isChanged() {
        return !TextUtils.isEmpty(getPassword());
    }

    /** True when the device also joins 5 GHz networks, so the 2.4 GHz tip is not needed. */
    @Override
    public boolean isInputValid() {
        return support5G;
    }

    /** Forgets the remembered password of this network. */
    @Override
    public void clearInput() {
        store().putString(passwordKey(), "");
    }

    /**
     * Sends the network and the typed password to the device; the password is remembered first
     * when the box is checked. On success the screen is shown the network now in use.
     */
    @Override
    public void saveName() {
        if (wifiInfo == null) {
            return;
        }
        final String password = viewRef.get().getWifiName();
        if (viewRef.get().isWifiConnected()) {
            store().putString(passwordKey(), password);
        }
        BaseViewHandler<T> handler = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (msg.what == 1 && Boolean.TRUE.equals(msg.obj)) {
                    CurWifiInfo current = new CurWifiInfo();
                    current.setSSID(wifiInfo.getSSID());
                    current.setAuth(wifiInfo.getAuth());
                    current.setIntensity(wifiInfo.getIntensity());
                    current.setLinkEnable(true);
                    viewRef.get().showWifiDetail(current);
                } else {
                    viewRef.get().showMessage(ErrorMessages.getErrorResId(msg.arg1));
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get().hideLoading();
            }

            @Override
            public void onViewDetached() {
                T view = viewRef.get();
                if (view != null) {
                    view.showLoading4();
                }
            }
        };
        // The fourth value is WifiOperate's "link", as WifiLinkPresenter sends it.
        model.saveWifiConfig(deviceId, wifiInfo.getSSID(), wifiInfo.getBSSID(), InterfaceConstant$DeviceWifiLink.connect.name(), password, registerHandler(handler));
    }
}
