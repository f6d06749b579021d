/*
 * Stand-in for the BLE client library the lock module bundles; called members only.
 */
package com.mm.android.blelockmodule.Bluetooth.callback.response;

/** Result of turning notifications off: code 0 on success. */
public interface BleUnnotifyResponse extends BleCommandResponse {
    void onResponse(int code);
}
