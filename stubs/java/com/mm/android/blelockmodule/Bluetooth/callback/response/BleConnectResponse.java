/*
 * Stand-in for the BLE client library the lock module bundles; called members only.
 */
package com.mm.android.blelockmodule.Bluetooth.callback.response;

import com.mm.android.blelockmodule.Bluetooth.model.BleGattProfile;

/** Result of a connect: code 0 with the discovered services, or a failure code with null. */
public interface BleConnectResponse extends BleCommandResponse {
    void onResponse(int code, BleGattProfile data);
}
