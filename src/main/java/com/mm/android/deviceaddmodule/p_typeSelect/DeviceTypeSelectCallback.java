/*
 * Adapts a Kotlin two-argument function so that each found batch device and its discovering flag
 * are forwarded to the fragment's onBatchDeviceFound.
 */
package com.mm.android.deviceaddmodule.p_typeSelect;

import com.mm.android.iotdeviceadd.helper.ble.BatchDevice;

import kotlin.jvm.functions.Function2;

public final class DeviceTypeSelectCallback implements Function2 {
    public final DeviceTypeSelectFragment $fragment;

    public DeviceTypeSelectCallback(DeviceTypeSelectFragment deviceTypeSelectFragment) {
        this.$fragment = deviceTypeSelectFragment;
    }

    @Override
    public final Object invoke(Object batchDevice, Object isDiscovering) {
        // The casts throw ClassCastException if the arguments are of any other type.
        this.$fragment.onBatchDeviceFound((BatchDevice) batchDevice, (Boolean) isDiscovering);
        return null;
    }
}
