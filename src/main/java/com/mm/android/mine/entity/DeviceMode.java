/*
 * Two device size modes, each carrying a fixed integer code, 101 or 102, which getDeviceModeType
 * returns.
 */
package com.mm.android.mine.entity;

public enum DeviceMode {
    LARGE_DEVICE(101),
    SMALL_DEVICE(102);

    public final int getDeviceModeType() {
        return this.type;
    }

    private DeviceMode(int mode) {
        this.type = mode;
    }

    private final int type;
}
