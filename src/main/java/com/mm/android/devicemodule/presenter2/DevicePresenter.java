/*
 * Holds one DHDevice that restoreOwnerState looks up by the id stored in a saved-state bundle,
 * using ProviderRouter's device manager API. getDevice returns null until a non-null bundle has
 * been restored. There is nothing to release on destroy.
 */
package com.mm.android.devicemodule.presenter2;

import android.os.Bundle;

import com.mm.android.devicemodule.devicemanager.constract.AlarmSwitchView;
import com.mm.android.devicemodule.devicemanager.constract.DeviceOwnerView;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.unifiedapimodule.ProviderRouter;

public class DevicePresenter<T extends AlarmSwitchView> extends BasePresenter2<T> implements DeviceOwnerView {

    protected DHDevice device;

    public DevicePresenter(T viewRef) {
        super(viewRef);
    }

    @Override
    public DHDevice getDevice() {
        return device;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void restoreOwnerState(Bundle savedInstanceState) {
        // A null bundle leaves device unchanged. A bundle without "device_id" passes a null id to
        // the lookup.
        if (savedInstanceState != null) {
            String devId = savedInstanceState.getString("device_id");
            device = ProviderRouter.getDeviceManagerApi().getDevice(devId);
        }
    }
}
