/*
 * Stand-in for the BLE client library the lock module bundles; called members only.
 */
package com.mm.android.blelockmodule.Bluetooth.callback.response;

import java.util.UUID;

/**
 * Result of turning notifications on (code 0 on success), then each value the device notifies on
 * that characteristic.
 */
public interface BleNotifyResponse extends BleCommandResponse {
    void onNotify(String mac, UUID service, UUID character, byte[] value);

    void onResponse(int code);
}
