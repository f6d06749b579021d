/*
 * Stand-in for the BLE client library the lock module bundles; called members only.
 */
package com.mm.android.blelockmodule.Bluetooth.callback.response;

/** Result of a characteristic write: code 0 on success. */
public interface BleWriteResponse extends BleCommandResponse {
    void onResponse(int code);
}
