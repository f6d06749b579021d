package com.mm.android.deviceaddmodule;

/**
 * Process-wide state of the device-adding flow: whether one is running, and stopping it (as
 * logging out does).
 */
public class DeviceAddManager {
    private static final DeviceAddManager INSTANCE = new DeviceAddManager();

    private volatile boolean adding;

    public static DeviceAddManager getInstance() {
        return INSTANCE;
    }

    public boolean isAdding() {
        return adding;
    }

    public void stopAdding() {
        adding = false;
    }
}
