/*
 * Loads a device by the id in the intent from the device manager and tells the view which kind of
 * device it is through one of three callbacks. The checks run in order, so a device that is both
 * multi-channel and a base station takes the first branch.
 */
package com.mm.android.devicemodule.presenter;

import android.content.Intent;

import com.mm.android.devicemodule.devicemanager.helper.DeviceCapabilityHelper;
import com.mm.android.devicemodule.view.BaseDeviceView;
import com.mm.android.devicemodule.view.DeviceEventView;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

public class BaseDevicePresenter<T extends DeviceEventView> extends BasePresenter2<T> implements BaseDeviceView {
    DHDevice device;

    public BaseDevicePresenter(T view) {
        super(view);
    }

    // Hands the device to the view callback matching its kind
    protected void routeDeviceView() {
        // Multi-channel devices other than base stations, and devices the capability helper
        // reports as Ax, go to onDeviceRemoved.
        if (DeviceChecks.isMultiChannelExcludingBase(device) || DeviceCapabilityHelper.isAxDevice(device)) {
            viewRef.get().onDeviceRemoved(device);
        } else if (DeviceChecks.isBaseStation(device)) {
            viewRef.get().onDeviceAdded(device);
        } else if (device != null) {
            viewRef.get().onDeviceUpdated(device);
        } else {
            // Reached only when no kind matched and the device is null, such as an id the device
            // manager does not know.
            LogUtils.logError("225650", "程序出错了当前 mDHDevice 为空，请检查");
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String deviceId = intent.getStringExtra("device_id");
        device = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
        routeDeviceView();
    }

    @Override
    public void onDestroy() {
        // Only the device reference is dropped here.
        device = null;
    }
}
