/*
 * Stand-in for the BLE client library the lock module bundles; called members only.
 */
package com.mm.android.blelockmodule.Bluetooth.callback.response;

/** Result of an MTU request: code 0 with the MTU granted. */
public interface BleMtuResponse extends BleCommandResponse {
    void onResponse(int code, Integer mtu);
}
