package com.mm.android.devicemodule.devicemanager.constract;

/**
 * Common base of the device page presenter contracts (device, channel, device-and-channel
 * providers): the main device contract they all build on.
 */
public interface DefinitionListener extends DeviceMainView {
}
