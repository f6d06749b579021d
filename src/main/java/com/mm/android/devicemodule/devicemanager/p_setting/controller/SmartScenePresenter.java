/*
 * Shows a smart scene entry for a device and opens that device's scene screen on tap. The row is
 * visible only when the user is logged in and the device is not shared, offline, sleeping or
 * upgrading. The constructor hides the row, checks these conditions, and only then calls
 * bindDeviceInfo, which stores the info, repeats the check and fills the title, icon, arrow and
 * extras. A click passes the stored info to the scene activity as a serializable extra. loadState
 * and releaseResources are empty.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.controller;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lc.device.model.BasicDeviceInfo;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.DeviceBaseView;
import com.mm.android.devicemodule.devicemanager.helper.DeviceCapabilityHelper;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SmartScenePresenter<T extends DeviceBaseView> extends BasePresenter2<T> {

    private BasicDeviceInfo deviceInfo;

    public SmartScenePresenter(T view, BasicDeviceInfo deviceInfo) {
        super(view);
        // shown once the device's info is bound
        setting.setVisible(false);
        if (deviceInfo == null) {
            return;
        }
        // If the info or the device is missing, the row stays hidden and deviceInfo is left unset,
        // because only bindDeviceInfo stores it.
        DHDevice dhDevice = ProviderRouter.getDeviceManagerApi().getDevice(deviceInfo.getDeviceId());
        if (dhDevice == null) {
            return;
        }
        boolean isVisible = ProviderRouter.getUserProvider().isLogin() && !DeviceChecks.isSharedDevice(dhDevice) && !DeviceChecks.isOfflineDevice(dhDevice) && !DeviceChecks.isSleepDevice(dhDevice) && !DeviceChecks.isUpgradingDevice(dhDevice);
        setting.setVisible(isVisible);
        if (!isVisible) {
            return;
        }
        bindDeviceInfo(deviceInfo);
    }

    @Override
    public void loadState() {

    }

    private void openSmartScene() {
        // The stored info is passed under the inteligent_single_device_info key to the
        // single-device scene route.
        ARouter.getInstance().build("/inteligentscene/activity/InteligentSingleDeviceActivity").withSerializable("inteligent_single_device_info", deviceInfo).navigation(viewRef.get().getHostContext());
    }

    @Override
    @SensorsDataInstrumented
    public void onClick2(View v) {
        openSmartScene();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    protected void bindDeviceInfo(BasicDeviceInfo basicInfo) {
        // The argument is stored before any check, so the field always matches the last call, even
        // when the device lookup fails.
        this.deviceInfo = basicInfo;
        if (basicInfo == null) {
            return;
        }
        DHDevice dhDevice = ProviderRouter.getDeviceManagerApi().getDevice(basicInfo.getDeviceId());
        if (dhDevice == null) {
            return;
        }
        // The same visibility test as the constructor is repeated, so a later call reflects the
        // device's current login, share, online, sleep and upgrade state.
        boolean isVisible = ProviderRouter.getUserProvider().isLogin() && !DeviceChecks.isSharedDevice(dhDevice) && !DeviceChecks.isOfflineDevice(dhDevice) && !DeviceChecks.isSleepDevice(dhDevice) && !DeviceChecks.isUpgradingDevice(dhDevice);
        setting.setVisible(isVisible);
        setting.setTitle(viewRef.get().getHostContext().getResources().getString(R.string.smart_scene));
        setting.setIconRes(R.drawable.dsetting_icon_smartscene);
        setting.setArrowVisible(true);
        // The row gets a new empty bundle as its extras on every bind.
        Bundle bundle = new Bundle();
        setting.setExtras(bundle);
        setting.setSwitchEnabled(true);
    }

    @Override
    public void releaseResources() {

    }
}
