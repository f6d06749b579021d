/*
 * Two configuration states, NOT_CONFIGURED with code 0 and CONFIGURED with code 1, where each code
 * equals the constant's ordinal.
 */
package com.mm.android.iotdeviceadd.helper;


public enum ConfigState {
    NOT_CONFIGURED(0x0),
    CONFIGURED(0x1);

    private final int state;

    ConfigState(int state) {
        this.state = state;
    }

    public final int getState() {
        return this.state;
    }
}
