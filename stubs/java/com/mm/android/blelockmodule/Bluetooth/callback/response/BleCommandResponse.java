/*
 * Stand-in for the BLE client library the lock module bundles; called members only.
 */
package com.mm.android.blelockmodule.Bluetooth.callback.response;

/** Base of the one-shot operation responses. */
public interface BleCommandResponse {
}
