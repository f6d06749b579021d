package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.entity.device.DHDevice;

/**
 * Gives access to the current device for listeners on definition changes.
 */
public interface DeviceProvider extends DefinitionListener {

    DHDevice getDevice();
}
