/*
 * Holds an int timeout and an int state set through setters, with timeout read back by getTimeout.
 */
package com.mm.android.blelockmodule.entity.bleEntity;

public class BleTimeoutInfo {
    private int timeout;
    private int state;

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setState(int state) {
        this.state = state;
    }
}
