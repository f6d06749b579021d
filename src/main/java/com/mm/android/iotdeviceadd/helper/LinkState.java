/*
 * Three link states whose int codes 0, 1 and 2 follow declaration order, so getState() matches
 * ordinal() for every constant.
 */
package com.mm.android.iotdeviceadd.helper;


public enum LinkState {
    NOT_CONNECTED(0x0),
    NOT_NETWORK_CONNECTED(0x1),
    CONNECTED(0x2);

    private final int state;

    LinkState(int state) {
        this.state = state;
    }

    public final int getState() {
        return this.state;
    }
}
