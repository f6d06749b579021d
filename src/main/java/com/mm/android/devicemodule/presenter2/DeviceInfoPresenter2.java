/*
 * Extends the device-add presenter so it can hold one DHDevice, restored from saved state under
 * "DHDEVICE_INFO". It exposes that device and keeps the inherited deviceId in step with it. The
 * main action counts as enabled exactly when the device status is "offline", compared
 * case-insensitively.
 */
package com.mm.android.devicemodule.presenter2;

import android.os.Bundle;

import com.mm.android.devicemodule.devicemanager.constract.DeviceListView;
import com.mm.android.devicemodule.devicemanager.constract.DeviceProvider;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.entity.device.DHDevice;

public class DeviceInfoPresenter2<T extends DeviceListView, F extends DeviceManagerModel2>
        extends DeviceAddPresenter<T, F> implements DeviceProvider {
    protected DHDevice device;

    public DeviceInfoPresenter2(T view) {
        super(view);
    }

    /**
     * device must be non-null, i.e. restoreMainState returned true; a status of "OFFLINE" returns
     * true, and "online" returns false.
     */
    @Override
    public boolean isMainEnabled() {
        // 设备是否离线
        if ("offline".equalsIgnoreCase(device.getStatus())) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public DHDevice getDevice() {
        return device;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The parent restore runs first. The return value is false when there is no bundle or no
     * stored device.
     */
    @Override
    public boolean restoreMainState(Bundle savedState) {
        super.restoreMainState(savedState);
        if (savedState != null) {
            device = (DHDevice) savedState.getSerializable("DHDEVICE_INFO");
            if (device != null) {
                deviceId = device.getDeviceId();
            }
        }
        return device != null;
    }
}
